/*
 * Key handler that PeriodicTask attaches to the next-episode button; it turns remote select and
 * enter keys into the button's click action.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import com.example.classe_play.NativePlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clicks the next-episode button on a DPAD_CENTER (23) or ENTER (66) key-down.
 */
public final class NextEpisodeKeyListener implements View.OnKeyListener {
    public final NativePlayerActivity activity;

    public NextEpisodeKeyListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View buttonView, int keyCode, KeyEvent event) {
        // Only key-down events act; all other events return false and pass through.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            View view = activity.nextEpisodeButton;
            // Returning true consumes the key so it is not handled again further along; if the
            // button is unset, the code throws instead.
            if (view != null) {
                view.performClick();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
            throw null;
        }
        return false;
    }
}
