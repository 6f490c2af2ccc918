// Stand-in for AndroidX FragmentController (fragment AAR, not served here).
package host;

import fragment.Fragment;
import fragment.FragmentHostCallback;

/** Ties the activity's fragment host to its fragment manager. */
public final class HostController {
    public final FragmentHostCallback host;
    public final int kind;

    public HostController(FragmentHostCallback host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public void attachHost(Fragment parent) {
        host.fragmentManager.attachController(host);
    }

    public void noteStateNotSaved() {
        host.fragmentManager.noteStateNotSaved();
    }
}
