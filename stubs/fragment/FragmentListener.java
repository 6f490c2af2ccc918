// Stand-in for FragmentActivity's context-available listener.
package fragment;

import android.content.Context;

import com.example.classe_play.NativePlayerActivity;

/** Attaches the fragment manager to its host once the activity has a context. */
public final class FragmentListener {
    private final NativePlayerActivity activity;
    private final int kind;

    public FragmentListener(NativePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onContextAvailable(Context context) {
        activity.fragments.attachHost(null);
    }
}
