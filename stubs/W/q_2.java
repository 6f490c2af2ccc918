// Stand-in for AndroidX DialogFragment (fragment AAR, not served here).
package W;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import fragment.Fragment;

/**
 * A fragment shown in its own dialog. v0/w0 = style and theme, C0 = the dialog,
 * E0 = dismissed, F0 = shown by its owner, H = dismiss.
 */
public class q_2 extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NO_TITLE = 1;
    public int v0;
    public int w0;
    public Dialog C0;
    public boolean E0;
    public boolean F0;
    private boolean viewDestroyed;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(D(), w0);
        if (v0 == STYLE_NO_TITLE) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        C0 = dialog;
        return LayoutInflater.from(dialog.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (C0 != null) {
            if (view != null) {
                C0.setContentView(view);
            }
            C0.setOnDismissListener(this);
        }
    }

    @Override
    public void y() {
        viewDestroyed = false;
        if (C0 != null) {
            C0.show();
        }
    }

    @Override
    public void onStop() {
        if (C0 != null) {
            C0.hide();
        }
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        if (C0 != null) {
            C0.setOnDismissListener(null);
            C0.dismiss();
            C0 = null;
        }
    }

    /** A dialog closed by the user (back, touch outside) removes the fragment too. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            H(true);
        }
    }

    public final void H(boolean allowStateLoss) {
        if (E0) {
            return;
        }
        E0 = true;
        F0 = false;
        if (C0 != null) {
            C0.setOnDismissListener(null);
            C0.dismiss();
        }
        viewDestroyed = true;
        if (host != null) {
            a_2 transaction = new a_2(host.fragmentManager);
            transaction.o = true;
            transaction.remove(this);
            transaction.d(allowStateLoss);
        }
    }
}
