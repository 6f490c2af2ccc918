package logging;

import android.util.Log;

/** The shrinker's outlined warning: the prefix joined to the message, logged under the tag. */
public final class LogUtils {
    public static void log(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }
}
