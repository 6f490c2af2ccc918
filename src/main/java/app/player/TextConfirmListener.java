/*
 * Handles the text dialog's positive button. It reads the EditText, turns a null Editable into "",
 * filters the text through MainActivity.fallbackTvInput with the url/code flag and the text kept
 * by HintClearingWatcher, and hands the result to MainActivity.sendOnce. This is the same
 * filtering the Enter path of EditorActionHandler applies in TV mode, and it uses the BooleanRef
 * and Result shared with the dialog's other listeners.
 */
package app.player;

public final class TextConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final android.widget.EditText editText;
    public final boolean urlOrCode;
    public final kotlin.jvm.internal.Ref.ObjectRef textHolder;
    public final kotlin.jvm.internal.Ref.BooleanRef resultHolder;
    public final io.flutter.plugin.common.MethodChannel.Result callback;

    public TextConfirmListener(android.widget.EditText editText, boolean isUrlOrCode, kotlin.jvm.internal.Ref.ObjectRef inputText,
                               kotlin.jvm.internal.Ref.BooleanRef resultHolder, io.flutter.plugin.common.MethodChannel.Result callback) {
        this.editText = editText;
        this.urlOrCode = isUrlOrCode;
        this.textHolder = inputText;
        this.resultHolder = resultHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        android.text.Editable editable = editText.getText();
        String input_text = editable != null ? editable.toString() : null;
        if (input_text == null) {
            input_text = "";
        }
        // No dismiss call is needed here, because an AlertDialog button closes the dialog by
        // itself after its listener runs.
        com.example.classe_play.MainActivity.sendOnce(resultHolder, callback,
                com.example.classe_play.MainActivity.fallbackTvInput(urlOrCode, textHolder, input_text));
    }
}
