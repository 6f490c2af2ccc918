// Stand-in for FlutterFire's Crashlytics plugin: the build-id override, the error listener and stack frames from Dart.
package crashreport;

import android.util.Log;

import java.util.Map;

public class CrashBridge {
    public String buildIdOverride;
    public ErrorListener errorListener;

    public interface ErrorListener {
        void onError(String message);
    }

    /** A frame from its "file", "line", "class" and "method" entries; null when it cannot be made. */
    public static StackTraceElement toStackFrame(Map map) {
        try {
            String className = (String) map.get("class");
            return new StackTraceElement(className == null ? "" : className, (String) map.get("method"),
                    (String) map.get("file"), Integer.parseInt((String) map.get("line")));
        } catch (Exception e) {
            Log.e("FLTFirebaseCrashlytics", "Unable to generate stack trace element from Dart error.");
            return null;
        }
    }
}
