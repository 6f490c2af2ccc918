/*
 * Layout listener that posts PlayerActionTask work only when a view's size really changes. Mode 0
 * compares against the size cached on the activity and, on a change, updates the cache and posts
 * action 7 to playerView. Other modes compare the callback's new and old bounds and post action 6
 * to the reporting view.
 */
package app.player;

import android.view.View;

import com.example.classe_play.NativePlayerActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final NativePlayerActivity activity;

    public LayoutChangeListener(NativePlayerActivity nativePlayerActivity, int mode) {
        this.mode = mode;
        this.activity = nativePlayerActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                int width = right - left;
                int height = bottom - top;
                // Zero or negative sizes are skipped, so a collapsed view never overwrites the
                // cached size.
                if (width <= 0 || height <= 0) {
                    return;
                }
                NativePlayerActivity nativePlayerActivity = this.activity;
                // Example: bounds 0..1920 by 0..1080 give 1920x1080. If the cache holds 1280x720
                // it is updated and one task is posted; a repeat layout at 1920x1080 posts
                // nothing.
                if (width != nativePlayerActivity.playerViewWidth || height != nativePlayerActivity.playerViewHeight) {
                    nativePlayerActivity.playerViewWidth = width;
                    nativePlayerActivity.playerViewHeight = height;
                    View playerView = nativePlayerActivity.playerView;
                    if (playerView != null) {
                        playerView.post(new PlayerActionTask(nativePlayerActivity, 7));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                }
                return;
            default:
                // Only width and height are compared, so a view that moves but keeps its size
                // posts nothing.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                view.post(new PlayerActionTask(this.activity, 6));
                return;
        }
    }
}
