package format;

import java.util.Map;

/**
 * Formats one element for joinToString; kind 2 gives a map entry as "key=value".
 */
public final class EntryFormatter implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public EntryFormatter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        return entry.getKey() + "=" + entry.getValue();
    }
}
