package format;

import java.util.Map;

/**
 * Formats one element for joinToString; kind 2 gives a map entry as "key=value".
 */
public final class EntryFormatter implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object element) {
        Map.Entry entry = (Map.Entry) element;
        return entry.getKey() + "=" + entry.getValue();
    }
}
