// Stand-in for AndroidX FragmentActivity.HostCallbacks (fragment AAR, not served here).
package fragment;

import android.app.Activity;

/** The activity that hosts fragments, and the manager that runs them. */
public final class FragmentHostCallback {
    public final Activity hostActivity;
    public final FragmentManager fragmentManager = new FragmentManager();

    public FragmentHostCallback(Activity activity) {
        this.hostActivity = activity;
    }
}
