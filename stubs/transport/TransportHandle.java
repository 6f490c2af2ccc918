// Stand-in for datatransport's Transport: the context its events are sent under.
package transport;

public final class TransportHandle {
    public final DeliveryContext context;

    public TransportHandle(DeliveryContext context) {
        this.context = context;
    }
}
