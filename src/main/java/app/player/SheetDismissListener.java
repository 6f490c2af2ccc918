package app.player;

import android.content.DialogInterface;

import com.example.classe_play.MainActivity;

import U4.h_2;
import x5.n_2;

/**
 * Every dismissal, however it is triggered, calls MainActivity.sendOnce with the stored host, the
 * arguments and a null third value.
 */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final h_2 args;
    public final n_2 host;

    public SheetDismissListener(n_2 host, h_2 args) {
        this.host = host;
        this.args = args;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MainActivity.sendOnce(this.host, this.args, null);
    }
}
