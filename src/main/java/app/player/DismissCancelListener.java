/*
 * Handles a cancelled text dialog, for example from the back key or an outside touch. It passes
 * the shared BooleanRef, the Flutter result and a null value to MainActivity.sendOnce, which the
 * dialog's other listeners also call with the same pair.
 */
package app.player;

public final class DismissCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final kotlin.jvm.internal.Ref.BooleanRef resultHolder;
    public final io.flutter.plugin.common.MethodChannel.Result callback;

    public DismissCancelListener(kotlin.jvm.internal.Ref.BooleanRef resultHolder, io.flutter.plugin.common.MethodChannel.Result callback) {
        this.resultHolder = resultHolder;
        this.callback = callback;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialogInterface) {
        com.example.classe_play.MainActivity.sendOnce(resultHolder, callback, null);
    }
}
