// Stand-in for FragmentActivity's saved-state provider.
package fragment;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.example.classe_play.NativePlayerActivity;

/** On save, every started fragment goes back to CREATED and the fragment lifecycle stops. */
public final class FragmentLifecycleCallbacks {
    private final NativePlayerActivity activity;
    private final int kind;

    public FragmentLifecycleCallbacks(NativePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Bundle saveState() {
        while (NativePlayerActivity.runPendingFragments(activity.getSupportFragmentManager())) {
        }
        activity.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        return new Bundle();
    }
}
