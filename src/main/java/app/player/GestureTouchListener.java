/*
 * Forwards every touch on the player view to the activity's GestureDetector, when one has been
 * set.
 */
package app.player;

/**
 * Repassa eventos de toque ao GestureDetector da activity, quando existe.
 */
public final class GestureTouchListener implements android.view.View.OnTouchListener {
    public final com.example.classe_play.NativePlayerActivity activity;

    public GestureTouchListener(com.example.classe_play.NativePlayerActivity nativePlayerActivity) {
        this.activity = nativePlayerActivity;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        android.view.GestureDetector gestureDetector = activity.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the detector has seen it.
        return false;
    }
}
