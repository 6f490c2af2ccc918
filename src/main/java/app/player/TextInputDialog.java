/*
 * Builds and shows a one-field text dialog for a Flutter method call and routes its outcome back
 * through the given Result. run creates per-dialog shared holders and configures an EditText from
 * kind, passwordMode and MainActivity.tvInputHandlingEnabled. It then wires listeners that share
 * one BooleanRef and the Result: EditorActionHandler for keyboard submits, TextConfirmListener for
 * OK, ChoiceClickListener mode 0 for the negative button, DismissCancelListener for cancel, and
 * SheetDismissListener for dismiss. The dialog is stored in a holder after creation so that the
 * editor handler can close it. run must execute on the UI thread, since it creates views and shows
 * the dialog.
 */
package app.player;

import android.app.AlertDialog;

/**
 * Constrói e exibe o AlertDialog de entrada de texto com teclado TV adaptado.
 */
public final class TextInputDialog implements java.lang.Runnable {

    public final com.example.classe_play.MainActivity activity;
    public final java.lang.String initialText;
    public final java.lang.String hintText;
    public final java.lang.String title;
    public final java.lang.String positiveLabel;
    public final java.lang.String negativeLabel;
    public final java.lang.String kind;
    public final boolean passwordMode;
    public final io.flutter.plugin.common.MethodChannel.Result resultCallback;

    public TextInputDialog(com.example.classe_play.MainActivity mainActivity, java.lang.String kind, java.lang.String title, java.lang.String positiveLabel, java.lang.String negativeLabel, java.lang.String initial_text, java.lang.String hint_text, boolean password_mode, io.flutter.plugin.common.MethodChannel.Result result_callback) {
        this.activity = mainActivity;
        this.kind = kind;
        this.title = title;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.initialText = initial_text;
        this.hintText = hint_text;
        this.passwordMode = password_mode;
        this.resultCallback = result_callback;
    }

    @Override
    public final void run() {
        // A single BooleanRef is passed to every listener below, so all of them call sendOnce with
        // the same holder and Result.
        kotlin.jvm.internal.Ref.BooleanRef result_holder = new kotlin.jvm.internal.Ref.BooleanRef();
        com.example.classe_play.MainActivity activityRef = this.activity;
        boolean tv_mode = activityRef.tvInputHandlingEnabled;
        java.lang.String inputKind = this.kind;
        // This holder is empty while EditorActionHandler is built and is filled after create().
        // That lets a handler made before the dialog existed dismiss it later.
        kotlin.jvm.internal.Ref.ObjectRef dialog_holder = new kotlin.jvm.internal.Ref.ObjectRef();
        // The previous text starts as "" and the trusted text as null. HintClearingWatcher updates
        // both, and only for address-like inputs.
        kotlin.jvm.internal.Ref.ObjectRef last_input_text = new kotlin.jvm.internal.Ref.ObjectRef();
        last_input_text.element = "";
        kotlin.jvm.internal.Ref.ObjectRef trusted_input_text = new kotlin.jvm.internal.Ref.ObjectRef();
        // Address-like handling requires TV mode and a kind of exactly "url" or "code". Outside TV
        // mode both flags are false whatever the kind.
        boolean address_like_input = tv_mode && (inputKind.equals("url") || inputKind.equals("code"));
        // In TV mode every kind except "multiline" uses the broad submit rules in
        // EditorActionHandler.
        boolean single_line_input = tv_mode && !inputKind.equals("multiline");
        final android.widget.EditText editText = new android.widget.EditText(activityRef);
        editText.setText(this.initialText);
        android.text.Editable initialEditable = editText.getText();
        // The caret is placed at the end of the initial text, or at 0 when there is none.
        editText.setSelection(initialEditable != null ? initialEditable.length() : 0);
        editText.setHint(this.hintText);
        int input_type;
        // The switch selects by string hash, and each case confirms the match with equals. A
        // colliding string or any unlisted kind falls back to input type 1.
        switch (inputKind.hashCode()) {
            case -1206239059:
                if (inputKind.equals("multiline")) {
                    input_type = 147457;
                    break;
                } else {
                    input_type = 1;
                    break;
                }
            case -1034364087:
                if (inputKind.equals("number")) {
                    input_type = 2;
                    break;
                } else {
                    input_type = 1;
                    break;
                }
            case 116079:
                if (inputKind.equals("url")) {
                    // "url" gets different types in TV and non-TV mode, while "code" gets its own
                    // type only in TV mode and otherwise falls back to 1.
                    input_type = tv_mode ? 524305 : 17;
                    break;
                } else {
                    input_type = 1;
                    break;
                }
            case 3059181:
                if (inputKind.equals("code") && tv_mode) {
                    input_type = 524433;
                    break;
                } else {
                    input_type = 1;
                    break;
                }
            default:
                input_type = 1;
                break;
        }
        // Password mode overrides whatever type the kind selected.
        editText.setInputType(this.passwordMode ? 129 : input_type);
        editText.setImeOptions(address_like_input ? android.view.inputmethod.EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING | android.view.inputmethod.EditorInfo.IME_ACTION_DONE :
                android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The single-line flag follows the kind alone, so only "multiline" can hold several lines,
        // even outside TV mode.
        editText.setSingleLine(!inputKind.equals("multiline"));
        if (this.passwordMode) {
            editText.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
        }
        editText.setPadding(40, 32, 40, 32);
        editText.setTextSize(18.0f);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Select-all on focus means the first keystroke replaces the prefilled initial text.
        editText.setSelectAllOnFocus(true);
        if (address_like_input) {
            editText.addTextChangedListener(new HintClearingWatcher(last_input_text, trusted_input_text));
        }
        EditorActionHandler editorActionHandler = new EditorActionHandler(single_line_input, editText, dialog_holder, address_like_input, trusted_input_text, result_holder, this.resultCallback);
        editText.setOnEditorActionListener(editorActionHandler);
        android.widget.FrameLayout container = new android.widget.FrameLayout(activityRef);
        // The horizontal padding is 24 dp converted to pixels, and the vertical padding is half of
        // it. At density 2.0 that gives 48 px left and right and 24 px top and bottom.
        int pad_h = (int) (24 * container.getResources().getDisplayMetrics().density);
        int pad_v = pad_h / 2;
        container.setPadding(pad_h, pad_v, pad_h, pad_v);
        container.addView(editText, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));

        TextConfirmListener textConfirmListener = new TextConfirmListener(editText, address_like_input, trusted_input_text, result_holder, this.resultCallback);
        // Mode 0 makes the negative button report a null value instead of applying a playback
        // speed.
        ChoiceClickListener choiceClickListener = new ChoiceClickListener(result_holder, 0, this.resultCallback);

        android.app.AlertDialog.Builder builderTitle = new android.app.AlertDialog.Builder(activityRef).setTitle(this.title);
        android.app.AlertDialog.Builder builderContainer = builderTitle.setView(container);
        android.app.AlertDialog.Builder builderPositive = builderContainer.setPositiveButton(this.positiveLabel, textConfirmListener);
        android.app.AlertDialog.Builder builderNegative = builderPositive.setNegativeButton(this.negativeLabel, choiceClickListener);
        DismissCancelListener dismissCancelListener = new DismissCancelListener(result_holder, this.resultCallback);
        AlertDialog dialog = builderNegative.setOnCancelListener(dismissCancelListener).create();
        // The holder is filled before show(), so the editor handler can find the dialog from the
        // first key event.
        dialog_holder.element = dialog;
        // The show listener runs when show() is called below, and it focuses the field and posts
        // the keyboard task.
        dialog.setOnShowListener(new DialogShowListener(editText, activityRef));
        dialog.setOnDismissListener(new SheetDismissListener(result_holder, this.resultCallback));

        android.view.Window dialog_window = dialog.getWindow();
        if (dialog_window != null) {
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to raise the keyboard when the
            // dialog gains focus. The step is skipped if the dialog has no window.
            dialog_window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        dialog.show();
    }
}
