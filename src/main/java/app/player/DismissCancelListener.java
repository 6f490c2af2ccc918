package app.player;

/**
 * Back press or Dialog.cancel reports null, the same as the negative button.
 */
public final class DismissCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final x5.n_2 resultHolder;
    public final U4.h_2 callback;

    public DismissCancelListener(x5.n_2 resultHolder, U4.h_2 callback) {
        this.resultHolder = resultHolder;
        this.callback = callback;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialogInterface) {
        com.example.classe_play.MainActivity.sendOnce(resultHolder, callback, null);
    }
}
