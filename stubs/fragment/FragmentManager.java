// Stand-in for AndroidX FragmentManager (fragment AAR, not served here).
package fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import W.a_2;

/**
 * Runs committed transactions on the main looper and moves each fragment to the manager's
 * state: attach, create, create view, start, resume and back down to detached.
 */
public final class FragmentManager {
    public static final int INITIALIZING = -1;
    public static final int ATTACHED = 0;
    public static final int CREATED = 1;
    public static final int ACTIVITY_CREATED = 4;
    public static final int STARTED = 5;
    public static final int RESUMED = 7;

    public final Store store = new Store();
    public final NonConfig viewModel = new NonConfig();
    public final LayoutFactory layoutFactory = new LayoutFactory();
    public boolean stateSaved;
    public boolean stopped;
    public boolean destroyed;
    private FragmentHostCallback host;
    private int curState = INITIALIZING;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<a_2> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execCommit = () -> execPendingActions(true);

    /** The fragments that are attached to this manager, whether or not they are added. */
    public static final class Store {
        final ArrayList<Fragment> active = new ArrayList<>();

        public List<Fragment> getActiveFragments() {
            return new ArrayList<>(active);
        }
    }

    /** Retained state shared with the fragments' view models. */
    public static final class NonConfig {
        public boolean isStateSaved;
    }

    /** First chance at views inflated by the activity; only fragment tags belong to it. */
    public static final class LayoutFactory {
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // No layout of this app declares a <fragment> or a fragment container.
            return null;
        }
    }

    /** FragmentManager.isLoggingEnabled. */
    public static boolean K(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void attachController(FragmentHostCallback host) {
        if (this.host != null) {
            throw new IllegalStateException("Already attached");
        }
        this.host = host;
    }

    public void noteStateNotSaved() {
        stateSaved = false;
        stopped = false;
        viewModel.isStateSaved = false;
    }

    /** FragmentManager.findFragmentByTag: added fragments first, then the other active ones. */
    public Fragment D(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (Fragment fragment : store.active) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Queues a committed transaction; it runs on the next main-looper pass. */
    public int enqueue(a_2 transaction) {
        // There is no state-saved check: a commit made after the state is saved is still queued
        // here, where AndroidX throws IllegalStateException.
        if (destroyed || host == null) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(transaction);
        handler.removeCallbacks(execCommit);
        handler.post(execCommit);
        return -1;
    }

    /**
     * allowStateLoss is ignored here; AndroidX throws when it is false and the state has already
     * been saved.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
        handler.removeCallbacks(execCommit);
        boolean didSomething = false;
        while (!pending.isEmpty()) {
            a_2 transaction = pending.remove(0);
            for (Object[] op : transaction.ops) {
                Fragment fragment = (Fragment) op[1];
                if ((Integer) op[0] == a_2.OP_ADD) {
                    fragment.tag = (String) op[2];
                    if (!added.contains(fragment)) {
                        added.add(fragment);
                    }
                    if (!store.active.contains(fragment)) {
                        store.active.add(fragment);
                    }
                    moveToState(fragment, curState);
                } else {
                    added.remove(fragment);
                    moveToState(fragment, INITIALIZING);
                    store.active.remove(fragment);
                }
            }
            didSomething = true;
        }
        return didSomething;
    }

    public void dispatchStateChange(int state) {
        curState = state;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, state);
        }
    }

    public void dispatchDestroy() {
        destroyed = true;
        execPendingActions(true);
        dispatchStateChange(INITIALIZING);
        store.active.clear();
        added.clear();
        host = null;
    }

    public boolean dispatchContextItemSelected() {
        // None of the app's fragments handles context menu items.
        return false;
    }

    private void moveToState(Fragment f, int target) {
        if (host == null) {
            target = Math.min(target, INITIALIZING);
        }
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = host;
                    f.r(host.hostActivity);
                    f.state = ATTACHED;
                    break;
                case ATTACHED:
                    // The saved state passed here is null, so nothing is restored, unlike
                    // AndroidX, which passes the saved bundle back on recreation.
                    f.s(null);
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    f.state = CREATED;
                    break;
                case CREATED:
                    LayoutInflater inflater = f.onGetLayoutInflater(null);
                    f.view = f.t(inflater, null);
                    if (f.view != null) {
                        f.viewLifecycleOwner = new LoaderManager();
                        f.viewLifecycleOwner.initialize();
                        f.A(f.view);
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    }
                    f.onActivityCreated(null);
                    // VIEW_CREATED (2) is skipped here and onViewStateRestored never runs;
                    // AndroidX passes through that state and calls it.
                    f.state = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    f.y();
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (f.viewLifecycleOwner != null) {
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    }
                    f.state = STARTED;
                    break;
                default:
                    // No fragment onResume hook runs here; AndroidX calls onResume before
                    // dispatching ON_RESUME.
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (f.viewLifecycleOwner != null) {
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    }
                    f.state = RESUMED;
                    break;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    if (f.viewLifecycleOwner != null) {
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    // No onPause hook runs here; AndroidX calls the fragment's onPause after its
                    // ON_PAUSE event.
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    f.state = STARTED;
                    break;
                case STARTED:
                    if (f.viewLifecycleOwner != null) {
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    }
                    f.onStop();
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    f.state = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    if (f.viewLifecycleOwner != null) {
                        f.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                    f.onDestroyView();
                    f.view = null;
                    f.viewLifecycleOwner = null;
                    f.state = CREATED;
                    break;
                case CREATED:
                    // No onDestroy hook runs here; AndroidX calls onDestroy before dispatching
                    // ON_DESTROY.
                    f.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    f.state = ATTACHED;
                    break;
                default:
                    f.v();
                    f.host = null;
                    f.state = INITIALIZING;
                    break;
            }
        }
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        String inner = prefix + "    ";
        writer.print(prefix);
        writer.println("Active Fragments:");
        for (Fragment fragment : store.active) {
            writer.print(inner);
            writer.print(fragment);
            writer.print(" mState=");
            writer.print(fragment.state);
            writer.print(" mAdded=");
            writer.println(added.contains(fragment));
        }
        writer.print(prefix);
        writer.print("FragmentManager state: mCurState=");
        writer.print(curState);
        writer.print(" mStateSaved=");
        writer.print(stateSaved);
        writer.print(" mStopped=");
        writer.print(stopped);
        writer.print(" mDestroyed=");
        writer.println(destroyed);
    }
}
