// Stand-in for AndroidX ViewCompat.requestApplyInsets (core AAR, not served here).
package viewcompat;

import android.view.View;

public final class ViewCompatHelper {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
