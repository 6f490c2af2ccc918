// Stand-in for datatransport's TransportRuntime: the registered backends, the event store and the uploader.
package transport;

import backend.BackendRegistry;
import backend.DeliveryBackend;

import java.util.List;

import persistence.EventDatabase;

public final class TransportHub {
    private static TransportHub instance;

    public final BackendRegistry backends = new BackendRegistry();
    public final EventDatabase store = new EventDatabase();
    public final Uploader uploader = new Uploader();

    public static synchronized TransportHub get() {
        if (instance == null) instance = new TransportHub();
        return instance;
    }

    /** Sends the stored events of a context's backend to that backend. */
    public final class Uploader {
        public void upload(DeliveryContext context, int attempt) {
            DeliveryBackend backend = backends.lookup(context.backendName);
            if (backend == null) throw new IllegalArgumentException("Transport backend '" + context.backendName + "' is not registered");
            List<TransportEvent> events = store.take(context.backendName);
            if (!events.isEmpty()) backend.send(events);
        }
    }
}
