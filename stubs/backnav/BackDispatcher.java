// Stand-in for AndroidX OnBackPressedDispatcher (activity AAR, not served here).
package backnav;

import android.window.OnBackInvokedDispatcher;

/** Receives the platform back-invoked dispatcher once the activity is created. */
public final class BackDispatcher {
    public OnBackInvokedDispatcher invoker;
}
