package app.player;

import android.view.View;

import com.example.classe_play.NativePlayerActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final NativePlayerActivity activity;

    public LayoutChangeListener(NativePlayerActivity nativePlayerActivity, int i) {
        this.mode = i;
        this.activity = nativePlayerActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                int i9 = NativePlayerActivity.DEFAULT_FLAG;
                // Width and height come from the new bounds. Example: left 0, right 1920 gives a
                // width of 1920. Zero or negative sizes are ignored.
                int i10 = i3 - i;
                int i11 = i4 - i2;
                if (i10 <= 0 || i11 <= 0) {
                    return;
                }
                NativePlayerActivity nativePlayerActivity = this.activity;
                // Only a real size change is stored. It then posts action 7, which applies the
                // scale mode and the subtitle padding after the current layout pass.
                if (i10 != nativePlayerActivity.playerViewWidth || i11 != nativePlayerActivity.playerViewHeight) {
                    nativePlayerActivity.playerViewWidth = i10;
                    nativePlayerActivity.playerViewHeight = i11;
                    View view2 = nativePlayerActivity.playerView;
                    if (view2 != null) {
                        view2.post(new PlayerActionTask(nativePlayerActivity, 7));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                }
                return;
            default:
                int i12 = NativePlayerActivity.DEFAULT_FLAG;
                // The default mode reacts only when width or height differ from the old bounds. A
                // move that keeps the same size is ignored.
                if (i3 - i == i7 - i5 && i4 - i2 == i8 - i6) {
                    return;
                }
                view.post(new PlayerActionTask(this.activity, 6));
                return;
        }
    }
}
