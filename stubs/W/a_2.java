// Stand-in for AndroidX BackStackRecord, a fragment transaction (fragment AAR, not served here).
package W;

import java.util.ArrayList;

import fragment.Fragment;
import fragment.FragmentManager;

/** o = reordering allowed, e = add a fragment under a tag, d = commit. */
public final class a_2 {
    public static final int OP_ADD = 1;
    public static final int OP_REMOVE = 3;
    public final FragmentManager manager;
    public final ArrayList<Object[]> ops = new ArrayList<>();
    public boolean o;
    private boolean committed;

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    public final void e(int containerViewId, Fragment fragment, String tag) {
        if (tag != null && fragment.tag != null && !tag.equals(fragment.tag)) {
            throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
        }
        ops.add(new Object[]{OP_ADD, fragment, tag});
    }

    public final void remove(Fragment fragment) {
        ops.add(new Object[]{OP_REMOVE, fragment, fragment.tag});
    }

    public final int d(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this);
    }
}
