// Stand-in for media3 PlayerView.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import controls.ControllerView;
import engine.PlayerEngine;
import f0.K_2;
import media.VideoSize;

/**
 * A FrameLayout holding the video frame (surface, image and shutter), a subtitle view and the
 * controller; it follows the player's video size and state.
 */
public class PlayerView extends FrameLayout {
    /** Told when the controller shows or hides. */
    public interface ControllerVisibilityListener {
        default void onVisibilityChanged(int visibility) {
        }
    }

    public final ControllerView controller;
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final View shutterView;
    private final ImageView imageView;
    private final FrameLayout subtitleView;
    private final K_2 componentListener = new K_2() {
        @Override
        public void E(VideoSize size) {
            contentFrame.setAspectRatio(size.height == 0 ? 0f : size.width * size.pixelWidthHeightRatio / size.height);
        }

        @Override
        public void h() {
            shutterView.setVisibility(INVISIBLE);
        }

        @Override
        public void o(int playbackState) {
            maybeShowController(false);
        }
    };
    private PlayerEngine player;
    private boolean useController = true;
    private int controllerShowTimeoutMs = 5000;
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;
    private boolean keepContentOnPlayerReset;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        contentFrame = new AspectRatioFrameLayout(context);
        addView(contentFrame, new LayoutParams(match, match, Gravity.CENTER));
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(match, match));
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        contentFrame.addView(imageView, new LayoutParams(match, match));
        shutterView = new View(context);
        shutterView.setBackgroundColor(Color.BLACK);
        contentFrame.addView(shutterView, new LayoutParams(match, match));
        // A plain, empty FrameLayout: no listener here feeds it subtitle cues, which media3's
        // SubtitleView would render.
        subtitleView = new FrameLayout(context);
        addView(subtitleView, new LayoutParams(match, match));
        controller = new ControllerView(context);
        addView(controller, new LayoutParams(match, match));
    }

    /**
     * Unlike media3, the new player is neither given the surface view for video output nor set on
     * the controller; only the size, first-frame and state listener is moved over.
     */
    public void setPlayer(PlayerEngine player) {
        if (this.player == player) {
            return;
        }
        PlayerEngine old = this.player;
        if (old != null) {
            old.listeners.remove(componentListener);
        }
        this.player = player;
        if (!keepContentOnPlayerReset) {
            imageView.setVisibility(GONE);
            shutterView.setVisibility(VISIBLE);
        }
        if (player != null) {
            player.listeners.add(componentListener);
            if (player.videoSize != null) {
                componentListener.E(player.videoSize);
            }
            maybeShowController(false);
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            controller.hide();
        }
    }

    /**
     * Ignored in this stub; media3 uses this mode to decide when its buffering spinner shows.
     */
    public void setShowBuffering(int showBuffering) {
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        if (controller.isFullyVisible()) {
            showController(shouldShowControllerIndefinitely());
        }
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setShutterBackgroundColor(int color) {
        shutterView.setBackgroundColor(color);
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    public View getSubtitleView() {
        return subtitleView;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** True while there is nothing playing: no player, idle, ended or paused (with auto-show on). */
    public boolean shouldShowControllerIndefinitely() {
        if (player == null) {
            return true;
        }
        int state = player.getPlaybackState();
        return controllerAutoShow && (state == 1 || state == 4 || !player.getPlayWhenReady());
    }

    public void showController(boolean indefinitely) {
        if (useController) {
            controller.setShowTimeoutMs(indefinitely ? 0 : controllerShowTimeoutMs);
            controller.show();
        }
    }

    private void maybeShowController(boolean forced) {
        if (!useController || player == null) {
            return;
        }
        boolean wasShowingIndefinitely = controller.isFullyVisible() && controller.getShowTimeoutMs() <= 0;
        boolean indefinitely = shouldShowControllerIndefinitely();
        if (forced || wasShowingIndefinitely || indefinitely) {
            showController(indefinitely);
        }
    }

    /** A tap shows the controller, or hides it when it shows and hide-on-touch is on. */
    @Override
    public boolean performClick() {
        if (useController && player != null) {
            if (!controller.isFullyVisible()) {
                maybeShowController(true);
            } else if (controllerHideOnTouch) {
                controller.hide();
            }
        }
        return super.performClick();
    }

    public static void setImage(PlayerView view, Bitmap bitmap) {
        view.imageView.setImageBitmap(bitmap);
        view.imageView.setVisibility(VISIBLE);
        view.shutterView.setVisibility(INVISIBLE);
    }
}
