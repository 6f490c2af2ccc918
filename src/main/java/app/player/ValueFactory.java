/*
 * Function0 that builds a value chosen by kind: a time formatter, an empty serial descriptor
 * array, or one of several objects built with fixed int arguments.
 */
package app.player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class ValueFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new formatter on every call, giving a 24-hour hour and minute in the default
                // locale, e.g. 21:05.
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
            case 1:
                // The list starts empty, so it always becomes null here, and case 1 always returns
                // an empty descriptor array.
                Collection collection = new ArrayList<>(0);
                if (collection.isEmpty()) {
                    collection = null;
                }
                kotlinx.serialization.descriptors.SerialDescriptor[] serializers;
                if (collection != null) {
                    serializers = (kotlinx.serialization.descriptors.SerialDescriptor[]) collection.toArray(new kotlinx.serialization.descriptors.SerialDescriptor[0]);
                    if (serializers != null) {
                        return serializers;
                    }
                }
                serializers = new kotlinx.serialization.descriptors.SerialDescriptor[0];
                return serializers;
            case 2:
                return new unnamed.f(0);
            case 3:
                return new unnamed.f(1);
            case 4:
                return new unnamed.f(2);
            case 5:
                return new unnamed.f(3);
            case 6:
                return new g5.b_2(1);
            default:
                return new unnamed.f(4);
        }
    }

    /**
     * The descriptor argument is not used; this constructor always gives kind 1, the empty
     * descriptor array.
     */
    public ValueFactory(kotlinx.serialization.internal.PluginGeneratedSerialDescriptor source) {
        this.kind = 1;
    }
}
