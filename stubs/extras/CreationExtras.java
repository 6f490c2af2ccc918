// Stand-in for AndroidX CreationExtras (lifecycle-viewmodel AAR, not served here).
package extras;

import java.util.HashMap;

/** Extra inputs handed to a view-model factory; EMPTY holds none. */
public final class CreationExtras {
    public static final CreationExtras EMPTY = new CreationExtras();
    public final HashMap<String, Object> values = new HashMap<>();
}
