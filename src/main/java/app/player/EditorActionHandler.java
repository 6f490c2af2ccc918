/*
 * Handles the keyboard action and Enter keys for the text dialog's EditText, and finishes the
 * Flutter request from the field's contents. With enterSubmits set (TV mode, any kind except
 * multiline) it accepts many IME actions and hardware Enter variants, acts only on key release,
 * filters the text through MainActivity.fallbackTvInput and dismisses the dialog kept in
 * dialogHolder. Otherwise it accepts only DONE, DPAD_CENTER or ENTER and sends the raw text
 * without dismissing. Every outcome goes through MainActivity.sendOnce with the BooleanRef and
 * Result shared with the dialog's other listeners.
 */
package app.player;

import android.app.AlertDialog;

public final class EditorActionHandler implements android.widget.TextView.OnEditorActionListener {
    public final boolean enterSubmits;
    public final android.widget.EditText editText;
    /**
     * Holds the AlertDialog. It is still empty when this handler is built and is filled only after
     * the dialog is created, so it is read at event time rather than copied here.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;
    public final boolean urlOrCode;
    /**
     * Filled by HintClearingWatcher for url/code inputs and read by fallbackTvInput together with
     * the typed text.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef textHolder;
    public final kotlin.jvm.internal.Ref.BooleanRef resultHolder;
    public final io.flutter.plugin.common.MethodChannel.Result callback;

    public EditorActionHandler(boolean submitOnEnter, android.widget.EditText editText, kotlin.jvm.internal.Ref.ObjectRef dialogHolder, boolean isUrlOrCode, kotlin.jvm.internal.Ref.ObjectRef inputText, kotlin.jvm.internal.Ref.BooleanRef resultHolder, io.flutter.plugin.common.MethodChannel.Result callback) {
        this.enterSubmits = submitOnEnter;
        this.editText = editText;
        this.dialogHolder = dialogHolder;
        this.urlOrCode = isUrlOrCode;
        this.textHolder = inputText;
        this.resultHolder = resultHolder;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        if (enterSubmits) {
            // A null event means the IME sent an editor action rather than a key. In that case
            // is_enter is false and only actionId decides.
            boolean is_enter =
                    (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_CENTER) ||
                            (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) ||
                            (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_NUMPAD_ENTER);
            boolean submit_action = actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                    || is_enter;
            boolean isKeyDown = false;
            // One physical key press arrives as ACTION_DOWN and then ACTION_UP. Skipping every
            // non-UP event means a press submits on release only, while returning true still
            // consumes the down event. A null event (IME action) submits at once.
            if (submit_action) {
                if (event != null && event.getAction() != android.view.KeyEvent.ACTION_UP) {
                    isKeyDown = true;
                }
                if (!isKeyDown) {
                    android.text.Editable editable = editText.getText();
                    // A null Editable becomes "", so fallbackTvInput always receives a non-null
                    // string.
                    String fallback_text = editable != null ? editable.toString() : null;
                    if (fallback_text == null) {
                        fallback_text = "";
                    }
                    String final_value = com.example.classe_play.MainActivity.fallbackTvInput(urlOrCode, textHolder, fallback_text);
                    com.example.classe_play.MainActivity.sendOnce(resultHolder, callback, final_value);
                    // The holder can still be empty if this fires before TextInputDialog stores
                    // the dialog. Then the value is sent but nothing is dismissed.
                    AlertDialog dialog = (AlertDialog) dialogHolder.element;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
            // Returning false for other actions lets the EditText apply its default handling, such
            // as moving focus.
            return submit_action;
        }

        // In this path the key's action is not checked, so a hardware ENTER that delivers both
        // DOWN and UP events calls sendOnce on each of them.
        boolean submit_action = actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_CENTER)
                || (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER);

        if (!submit_action) return false;

        android.text.Editable editable = editText.getText();
        String fallback_text = editable != null ? editable.toString() : null;
        if (fallback_text == null) {
            fallback_text = "";
        }
        // In this path the text is sent as typed, without fallbackTvInput, and the dialog stays
        // open.
        com.example.classe_play.MainActivity.sendOnce(resultHolder, callback, fallback_text);
        return true;
    }
}
