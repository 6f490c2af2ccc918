// Stand-in for AndroidX ContextAwareHelper (activity AAR, not served here).
package contextaware;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

import fragment.FragmentListener;

/** Holds the context once the activity is created and tells each listener about it. */
public final class ContextHelper {
    public Object context;
    public final Object listeners = new CopyOnWriteArraySet<FragmentListener>();

    public void dispatchContextAvailable(Context available) {
        context = available;
        for (Object listener : (CopyOnWriteArraySet) listeners) {
            ((FragmentListener) listener).onContextAvailable(available);
        }
    }
}
