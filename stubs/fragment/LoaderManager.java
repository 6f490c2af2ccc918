// Stand-in for AndroidX FragmentViewLifecycleOwner: the lifecycle of a fragment's view.
package fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Unlike AndroidX, it offers no saved state or view-model store.
 */
public final class LoaderManager implements LifecycleOwner {
    public LifecycleRegistry lifecycle;

    public void initialize() {
        if (lifecycle == null) {
            lifecycle = new LifecycleRegistry(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        initialize();
        return lifecycle;
    }
}
