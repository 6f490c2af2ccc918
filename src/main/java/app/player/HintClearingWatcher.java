package app.player;

/**
 * Guarda o texto anterior à edição. Quando o campo é esvaziado e o texto anterior
 * tinha ao menos 2 caracteres após o trim, ele passa a ser a entrada confiável;
 * enquanto o campo tiver texto, a entrada confiável é limpa.
 * Registrado em inputs address-like.
 */
public final class HintClearingWatcher implements android.text.TextWatcher {
    /**
     * Both refs are shared with TextInputDialog. textHolder is the trusted_input_text that
     * fallbackTvInput later reads.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef previousText;
    public final kotlin.jvm.internal.Ref.ObjectRef textHolder;

    public HintClearingWatcher(kotlin.jvm.internal.Ref.ObjectRef previousText, kotlin.jvm.internal.Ref.ObjectRef textHolder) {
        this.previousText = previousText;
        this.textHolder = textHolder;
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        java.lang.String incoming_text = editable == null ? null : editable.toString();
        if (incoming_text == null) {
            incoming_text = "";
        }
        int current_length = incoming_text.length();
        if (current_length > 0) {
            textHolder.element = null;
        } else {
            String previous_text = (String) previousText.element;
            // previousText is overwritten before every edit. Only the text just before the change
            // that emptied the field is considered.
            if (kotlin.text.StringsKt.trim(previous_text).toString().length() >= 2) {
                textHolder.element = previousText.element;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The value is normalised to "" so that kotlin.text.StringsKt.trim never receives null.
        previousText.element = s == null ? null : s.toString();
        if (previousText.element == null) {
            previousText.element = "";
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
