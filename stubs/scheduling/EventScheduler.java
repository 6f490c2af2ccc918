// Stand-in for datatransport's DefaultScheduler: the backends it looks up and the store it persists to.
package scheduling;

import backend.BackendRegistry;

import java.util.logging.Logger;

import persistence.EventDatabase;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final BackendRegistry backends;
    public final EventDatabase store;

    public EventScheduler(BackendRegistry backends, EventDatabase store) {
        this.backends = backends;
        this.store = store;
    }
}
