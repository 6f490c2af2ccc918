/*
 * Runnable that performs one NativePlayerActivity action chosen by an integer code, for work
 * posted to a Handler or a View. Codes cover: hiding the toast, hint and fullscreen button views;
 * restarting playback; refreshing cast, scale and subtitle layout; loading the zap cache; stepping
 * the video bitrate cap down; showing the status panel while buffering; dismissing the fallback;
 * and rebuilding the options menu. Elsewhere in this package, code 6 or 7 is posted after size
 * changes and code 8 when zap context is unusable. Each branch reads the activity's fields at run
 * time, not when the task was created.
 */
package app.player;

import android.view.View;

import com.example.classe_play.NativePlayerActivity;

public final class PlayerActionTask implements Runnable {
    public final int action;
    public final NativePlayerActivity activity;

    public PlayerActionTask(NativePlayerActivity nativePlayerActivity, int action) {
        this.action = action;
        this.activity = nativePlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NativePlayerActivity nativePlayerActivity = this.activity;
        switch (this.action) {
            case 0:
                // Codes 0 and 1 do nothing when their view is unset.
                View toast = nativePlayerActivity.toastView;
                if (toast != null) {
                    toast.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                View hint = nativePlayerActivity.controlsHintView;
                if (hint != null) {
                    hint.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                // The fullscreen button is hidden only in fullscreen, after the first frame has
                // rendered, and while the status panel is not visible.
                if (!nativePlayerActivity.fullscreen || !nativePlayerActivity.hasRendered) {
                    return;
                }
                View panel = nativePlayerActivity.statusPanel;
                if (panel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusPanel");
                    throw null;
                }
                if (panel.getVisibility() != View.VISIBLE) {
                    View fab = nativePlayerActivity.fullscreenFab;
                    if (fab != null) {
                        fab.setVisibility(View.GONE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fullscreenFab");
                        throw null;
                    }
                }
                return;
            case 3:
                // Codes 3, 10, 12, 13 and 15 all call startPlayback; code 3 also shows the profile
                // label afterwards.
                nativePlayerActivity.startPlayback();
                NativePlayerActivity.showProfileLabel(nativePlayerActivity);
                return;
            case 4:
                nativePlayerActivity.updateCastPlayPause();
                return;
            case 5:
                NativePlayerActivity.fadeOutStatusPanel(nativePlayerActivity);
                return;
            case 6:
                nativePlayerActivity.updateSubtitlePadding();
                return;
            case 7:
                nativePlayerActivity.applyScaleMode();
                nativePlayerActivity.updateSubtitlePadding();
                return;
            case 8:
                // Skipped when the activity is finishing or destroyed, since a posted task can run
                // after that.
                if (nativePlayerActivity.isFinishing() || nativePlayerActivity.isDestroyed()) {
                    return;
                }
                nativePlayerActivity.loadZapCache();
                return;
            case 9:
                View fadingPanel = nativePlayerActivity.statusPanel;
                if (fadingPanel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusPanel");
                    throw null;
                }
                // Alpha at or below 0.01 counts as fully faded and only then is the panel set
                // GONE: 0.005 hides it, 0.5 leaves it untouched.
                if (fadingPanel.getAlpha() <= 0.01f) {
                    View fadedPanel = nativePlayerActivity.statusPanel;
                    if (fadedPanel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusPanel");
                        throw null;
                    }
                    fadedPanel.setVisibility(View.GONE);
                    // With fabCyclesFillMode on, the fullscreen button is refreshed against the
                    // current controllerVisible once the panel is gone.
                    if (nativePlayerActivity.fabCyclesFillMode) {
                        nativePlayerActivity.updateFullscreenFab(nativePlayerActivity.controllerVisible);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                nativePlayerActivity.startPlayback();
                return;
            case 11:
                engine.PlayerEngine player = nativePlayerActivity.player;
                // Lowers the buffer level by one step, only when the player reports state 3 and
                // getPlayWhenReady() is true. At index 0 nothing changes, so the index never goes below 0.
                // Example: bitrateStepIndex 2 becomes 1, and bitrateLevels[1] is applied.
                if (player != null && player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
                    int stepIndex = nativePlayerActivity.bitrateStepIndex;
                    if (stepIndex > 0) {
                        int lowerIndex = stepIndex - 1;
                        // The index is lowered before trackSelector is checked, so with no
                        // selector the step is used up without a new cap being applied.
                        nativePlayerActivity.bitrateStepIndex = lowerIndex;
                        int maxBitrate = nativePlayerActivity.bitrateLevels[lowerIndex];
                        selection.TrackSelectorImpl trackSelector = nativePlayerActivity.trackSelector;
                        if (trackSelector != null) {
                            selection.SelectionParameters params = trackSelector.getParameters();
                            params.getClass();
                            // A builder is made from the current parameters with only maxVideoBitrate
                            // changed. The rebuilt parameters are then handed back to trackSelector.
                            selection.ParametersBuilder builder = new selection.ParametersBuilder(params);
                            builder.maxVideoBitrate = maxBitrate;
                            trackSelector.setParameters(new selection.SelectionParameters(builder));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12:
                nativePlayerActivity.startPlayback();
                return;
            case 13:
                nativePlayerActivity.startPlayback();
                return;
            case 14:
                engine.PlayerEngine bufferingPlayer = nativePlayerActivity.player;
                // The status panel is shown only if the player still reports state 2 when the task
                // runs.
                if (bufferingPlayer == null || bufferingPlayer.getPlaybackState() != 2) {
                    return;
                }
                nativePlayerActivity.setStatusVisible(true);
                return;
            case 15:
                nativePlayerActivity.startPlayback();
                return;
            case 16:
                nativePlayerActivity.applyScaleMode();
                return;
            case 17:
                // Passes the fixed reason auto_timeout to dismissFallback.
                nativePlayerActivity.dismissFallback("auto_timeout");
                return;
            case 18:
                nativePlayerActivity.invalidateOptionsMenu();
                return;
            default:
                try {
                    // Only an IllegalStateException or NullPointerException with exactly the
                    // message below is swallowed. Any other exception, or the same type with
                    // another message, is rethrown.
                    c.k_2.f(nativePlayerActivity);
                    return;
                } catch (IllegalStateException illegalState) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(illegalState.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalState;
                    }
                    return;
                } catch (NullPointerException nullPointer) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(nullPointer.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw nullPointer;
                    }
                    return;
                }
        }
    }
}
