// Stand-in for protobuf-lite's RawMessageInfo as shaded in play-services-cast (obfuscated name kept).
package com.google.android.gms.internal.cast;

public class W2_2 {
    final E2_2 defaultInstance;
    final String info;
    final Object[] objects;

    public W2_2(E2_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
