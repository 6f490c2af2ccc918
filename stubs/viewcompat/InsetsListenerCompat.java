// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener (core AAR, not served here).
package viewcompat;

import android.view.View;

public final class InsetsListenerCompat {
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
