// Stand-in for media3 Assertions and Log.
package mediautil;

import android.util.Log;

public final class Guard {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
