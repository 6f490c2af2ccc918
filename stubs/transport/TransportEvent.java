// Stand-in for datatransport's EventInternal: a named payload with metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

/**
 * No event or uptime timestamps are kept, unlike EventInternal.
 */
public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = new HashMap<>(metadata);
    }
}
