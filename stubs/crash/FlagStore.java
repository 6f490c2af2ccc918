// Stand-in for a Crashlytics-side store of named boolean flags.
package crash;

import java.util.HashMap;
import java.util.Map;

public final class FlagStore {
    public final Map<String, Boolean> flags = new HashMap<>();

    public synchronized void put(String key, Boolean value) {
        flags.put(key, value);
    }
}
