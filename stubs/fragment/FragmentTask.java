// Stand-in for FragmentActivity's configuration-change (kind 0) and new-intent (kind 1) listeners.
package fragment;

import com.example.classe_play.NativePlayerActivity;

import java.util.function.Consumer;

/** Either event lets fragments commit again. */
public final class FragmentTask implements Consumer {
    private final NativePlayerActivity activity;
    private final int kind;

    public FragmentTask(NativePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        activity.fragments.noteStateNotSaved();
    }
}
