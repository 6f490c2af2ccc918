// Stand-in for AndroidX activity's back-press fallback accessor: runs the platform back handling of the activity.
package c;

import activity.BaseActivity;

public final class k_2 {
    private k_2() {
    }

    public static void f(BaseActivity activity) {
        activity.onBackPressedFallback();
    }
}
