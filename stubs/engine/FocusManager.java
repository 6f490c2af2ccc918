// Stand-in for media3 AudioFocusManager (the player is built without audio-focus handling, so it never holds focus).
package engine;

public final class FocusManager {
    public Object listener;
    public int focusState;

    public void abandonFocus() {
        focusState = 0;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }
}
