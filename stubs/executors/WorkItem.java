// Stand-in for datatransport's scheduler critical section: kind 2 stores an event for its context.
package executors;

import persistence.EventDatabase;

import scheduling.EventScheduler;

import transport.DeliveryContext;
import transport.TransportEvent;

public final class WorkItem implements Runnable {
    private final EventScheduler scheduler;
    private final DeliveryContext context;
    private final TransportEvent event;

    public WorkItem(int kind, EventScheduler scheduler, DeliveryContext context, TransportEvent event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    /**
     * Only persists; datatransport's critical section also schedules an upload for the context.
     */
    @Override
    public void run() {
        ((EventDatabase) scheduler.store).persist(context, event);
    }
}
