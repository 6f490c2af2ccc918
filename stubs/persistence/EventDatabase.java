// Stand-in for datatransport's event store: pending events by backend, changed only inside its guard.
package persistence;

import executors.WorkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transport.DeliveryContext;
import transport.TransportEvent;

public final class EventDatabase {
    private final Map<String, List<TransportEvent>> pending = new HashMap<>();

    /**
     * Runs the work under this object's lock only, while datatransport's store runs it inside a
     * database transaction.
     */
    public synchronized void runGuarded(WorkItem work) {
        work.run();
    }

    public synchronized void persist(DeliveryContext context, TransportEvent event) {
        pending.computeIfAbsent(context.backendName, k -> new ArrayList<>()).add(event);
    }

    public synchronized List<TransportEvent> take(String backendName) {
        List<TransportEvent> events = pending.remove(backendName);
        return events == null ? new ArrayList<>() : events;
    }
}
