/*
 * Opens the soft keyboard for a text dialog's field once the dialog appears. When the dialog is
 * shown, onShow focuses the EditText and looks up the input-method service from the activity. It
 * then posts a SwitchTask with mode 11 to the field's message queue, carrying that service and the
 * field.
 */
package app.player;

/**
 * Foca o editText e agenda uma tarefa com o InputMethodManager quando o dialog é exibido.
 */
public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final android.widget.EditText editText;
    public final com.example.classe_play.MainActivity activity;

    public DialogShowListener(android.widget.EditText editText, com.example.classe_play.MainActivity mainActivity) {
        this.editText = editText;
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialogInterface) {
        editText.requestFocus();
        // getSystemService can return something that is not an InputMethodManager. In that case
        // the ternary yields null, and null is still handed to the posted task.
        Object system_service = activity.getSystemService("input_method");
        android.view.inputmethod.InputMethodManager input_method_manager =
                system_service instanceof android.view.inputmethod.InputMethodManager
                        ? (android.view.inputmethod.InputMethodManager) system_service
                        : null;
        // post queues the task on the view's message queue instead of running it inside onShow, so
        // it runs after the focus request.
        editText.post(new app.dispatch.SwitchTask(input_method_manager, 11, editText));
    }
}
