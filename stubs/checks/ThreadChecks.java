// Stand-in for Play services Preconditions.checkMainThread (play-services-basement AAR, not served here).
package checks;

import android.os.Looper;

public final class ThreadChecks {
    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
