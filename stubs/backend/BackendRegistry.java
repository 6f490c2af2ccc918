// Stand-in for datatransport's BackendRegistry: backends by name.
package backend;

import java.util.HashMap;
import java.util.Map;

public final class BackendRegistry {
    private final Map<String, DeliveryBackend> backends = new HashMap<>();

    public synchronized DeliveryBackend lookup(String name) {
        return backends.get(name);
    }
}
