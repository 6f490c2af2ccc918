/*
 * Gesture callbacks for the player view that act on NativePlayerActivity. onDown saves the current
 * volume and brightness on the activity, and onScroll then sets absolute values from that snapshot
 * plus the total drag since the touch began. onDoubleTap seeks the activity's player by the
 * player's increment fields. Each action reports its result through showToast.
 */
package app.player;

import kotlin.ranges.RangesKt;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.classe_play.NativePlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Double tap seeks back (left half) or forward (right half); a vertical swipe sets
 * the brightness (left half) or the volume (right half). Mostly horizontal swipes
 * are ignored.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final NativePlayerActivity activity;

    public PlayerGestureListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        NativePlayerActivity activity = this.activity;
        engine.PlayerEngine player = activity.player;
        if (player != null) {
            View view = activity.playerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            int width = view.getWidth();
            if (width > 0) {
                // The side is chosen by comparing the tap's X with half the view width; the toast
                // text is fixed and does not read the increment fields.
                if (e.getX() < width / 2.0f) {
                    player.verifyThread();
                    player.seekToOffset(-player.seekBackIncrementMs, 11);
                    activity.showToast("−10s");
                } else {
                    player.verifyThread();
                    player.seekToOffset(player.seekForwardIncrementMs, 12);
                    activity.showToast("+10s");
                }
                return true;
            }
        }
        // With no player or a zero-width view, the tap is not consumed.
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        NativePlayerActivity activity = this.activity;
        AudioManager audioManager = activity.audioManager;
        // Records the starting volume and brightness in initialVolume and initialBrightness; onScroll
        // adds to these, so each swipe is relative to where it began.
        activity.initialVolume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // Values outside 0..1, such as the negative value a window has when it follows the system
        // brightness, make the swipe start from 0.5.
        activity.initialBrightness = (!(0.0f <= brightness) || !(brightness <= 1.0f)) ? 0.5f : brightness;
        // Returning true claims the touch, so the following scroll and tap events are delivered.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int streamMaxVolume;
        Intrinsics.checkNotNullParameter(e2, "e2");
        // e1 can be null when the start of the gesture was not seen, and then nothing is changed.
        if (e1 == null) {
            return false;
        }
        NativePlayerActivity activity = this.activity;
        View view = activity.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        int width = view.getWidth();
        View view2 = activity.playerView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        int height = view2.getHeight();
        if (width > 0 && height > 0) {
            float horizontalDistance = Math.abs(e2.getX() - e1.getX());
            // Only mostly vertical drags act: the vertical distance must strictly exceed the
            // horizontal one, so an exact 45-degree drag is ignored.
            if (Math.abs(e2.getY() - e1.getY()) <= horizontalDistance) {
                return false;
            }
            // Fraction of the view height dragged since touch-down, positive upward. Example:
            // start Y 800, current Y 500 and height 1000 give 0.3.
            float fraction = (e1.getY() - e2.getY()) / height;
            // The half is chosen from the starting X, so drifting across the middle during the
            // drag does not switch control.
            if (e1.getX() < width / 2.0f) {
                float brightness = activity.initialBrightness + fraction;
                // The 0.02 floor keeps the screen from going fully dark. Example: an initial 0.5
                // plus 0.3 gives 0.8, shown as 80%.
                if (brightness < 0.02f) {
                    brightness = 0.02f;
                } else if (brightness > 1.0f) {
                    brightness = 1.0f;
                }
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = brightness;
                window.setAttributes(attributes);
                StringBuilder brightnessText = new StringBuilder("Brilho ");
                brightnessText.append((int) (brightness * 100));
                brightnessText.append('%');
                activity.showToast(brightnessText.toString());
            } else {
                AudioManager audioManager = activity.audioManager;
                if (audioManager != null && (streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) > 0) {
                    // The fraction is scaled to the stream maximum, added to the starting volume,
                    // then truncated and clamped. Example: max 15, start 5 and fraction 0.3 give
                    // 9.5, so 9, shown as 9*100/15 = 60%.
                    int volume = RangesKt.coerceIn((int) ((fraction * streamMaxVolume) + activity.initialVolume), 0, streamMaxVolume);
                    // Flags 0 means the system volume panel is not shown; the toast reports the
                    // level instead.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    StringBuilder volumeText = new StringBuilder("Volume ");
                    volumeText.append((volume * 100) / streamMaxVolume);
                    volumeText.append('%');
                    activity.showToast(volumeText.toString());
                }
            }
            // Vertical drags are consumed even when there is no audio manager and the volume stays
            // unchanged.
            return true;
        }
        return false;
    }
}
