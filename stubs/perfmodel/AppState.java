// Stand-in for Firebase Performance's ApplicationProcessState.
package perfmodel;

public enum AppState {
    FOREGROUND_BACKGROUND
}
