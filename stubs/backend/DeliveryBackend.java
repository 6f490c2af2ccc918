// Stand-in for datatransport's TransportBackend.
package backend;

import java.util.List;

import transport.TransportEvent;

public interface DeliveryBackend {
    void send(List<TransportEvent> events);
}
