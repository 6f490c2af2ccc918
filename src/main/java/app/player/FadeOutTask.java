package app.player;

import android.widget.TextView;

/**
 * Mode 0 fades the text view out and then hides it; other modes hide it right away.
 */
public final class FadeOutTask implements Runnable {
    public final int mode;
    public final TextView view;

    public FadeOutTask(TextView textView, int mode) {
        this.mode = mode;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = this.view;
        switch (this.mode) {
            case 0:
                // After the 200 ms fade, mode 1 runs as the end action and sets the view to GONE.
                // Alpha stays at 0, so code that shows the view again must reset it.
                textView.animate().alpha(0.0f).setDuration(200L).withEndAction(new FadeOutTask(textView, 1)).start();
                break;
            default:
                textView.setVisibility(android.view.View.GONE);
                break;
        }
    }
}
