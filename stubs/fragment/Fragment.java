// Stand-in for AndroidX Fragment (fragment AAR, not served here).
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A fragment's state, host and lifecycle. The one-letter hooks are the names the program's
 * fragments override: r onAttach, s onCreate, t onCreateView, A onViewCreated, y onStart,
 * v onDetach; G sets the arguments (C) and D() is the attached context.
 */
public class Fragment implements LifecycleOwner {
    public FragmentHostCallback host;
    public Bundle C;
    public String tag;
    /** One of FragmentManager's states, from INITIALIZING (-1) to RESUMED (7). */
    public int state = FragmentManager.INITIALIZING;
    public View view;
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public LoaderManager viewLifecycleOwner;
    private FragmentManager childManager;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final FragmentManager getChildManager() {
        if (childManager == null) {
            childManager = new FragmentManager();
        }
        return childManager;
    }

    public final void G(Bundle arguments) {
        this.C = arguments;
    }

    public final Context D() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.hostActivity;
    }

    public void r(Context context) {
    }

    public void s(Bundle savedInstanceState) {
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(host.hostActivity);
    }

    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void A(View view) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void y() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void v() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (tag != null ? " tag=" + tag : "") + "}";
    }
}
