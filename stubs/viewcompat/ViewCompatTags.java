// Stand-in for AndroidX ViewCompat's static view-tag map (core AAR, not served here).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatTags {
    public static final WeakHashMap tags = new WeakHashMap();
}
