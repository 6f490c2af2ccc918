// Stand-in for media3 AudioFocusManager (the player is built without audio-focus handling, so it never holds focus).
package engine;

public final class FocusManager {
    public Object listener;

    public void abandonFocus() {
    }

    public void setFocusState(int focusState) {
    }
}
