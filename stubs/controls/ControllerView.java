// Stand-in for media3 PlayerControlView: the inflated controller layout, shown and hidden by the player view.
package controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import com.example.classe_play.R;

public class ControllerView extends FrameLayout {
    private int showTimeoutMs = 5000;
    private PlayerView.ControllerVisibilityListener visibilityListener;
    private final Runnable hideAction = this::hide;

    public ControllerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_controls, this);
        setVisibility(GONE);
    }

    public boolean isFullyVisible() {
        return getVisibility() == VISIBLE;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void setVisibilityListener(PlayerView.ControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Shows the controls; a positive timeout hides them again after it. */
    public void show() {
        // The change is immediate, where media3's PlayerControlView animates showing and hiding by
        // default.
        removeCallbacks(hideAction);
        changeVisibility(VISIBLE);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hideAction);
        changeVisibility(GONE);
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visibility);
            }
        }
    }
}
