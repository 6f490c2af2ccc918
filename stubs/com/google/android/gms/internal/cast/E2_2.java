// Stand-in for protobuf-lite's GeneratedMessageLite as shaded in play-services-cast (obfuscated names kept).
package com.google.android.gms.internal.cast;

import java.util.concurrent.ConcurrentHashMap;

public abstract class E2_2 {
    private static final ConcurrentHashMap<Class<?>, E2_2> defaults = new ConcurrentHashMap<>();

    /** registerDefaultInstance. */
    public static void f(Class<?> type, E2_2 instance) {
        defaults.put(type, instance);
    }

    /** dynamicMethod: the generated message's switch over method kinds. */
    public abstract Object j(int method, E2_2 other);
}
