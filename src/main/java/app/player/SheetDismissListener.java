package app.player;

import android.content.DialogInterface;

import com.example.classe_play.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Ref;

/**
 * Every dismissal, however it is triggered, calls MainActivity.sendOnce with the stored host, the
 * arguments and a null third value.
 */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final MethodChannel.Result args;
    public final Ref.BooleanRef host;

    public SheetDismissListener(Ref.BooleanRef host, MethodChannel.Result args) {
        this.host = host;
        this.args = args;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MainActivity.sendOnce(this.host, this.args, null);
    }
}
