package app.player;

import android.content.DialogInterface;

import com.example.classe_play.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Ref;

/**
 * Every dismissal, however it is triggered, calls MainActivity.sendOnce with the stored replied
 * flag, the result and a null third value.
 */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final MethodChannel.Result result;
    public final Ref.BooleanRef replied;

    public SheetDismissListener(Ref.BooleanRef replied, MethodChannel.Result result) {
        this.replied = replied;
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MainActivity.sendOnce(this.replied, this.result, null);
    }
}
