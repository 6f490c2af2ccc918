// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as shaded in play-services-cast (obfuscated name kept).
package com.google.android.gms.internal.cast;

public class o0_2 {
    final E2_2 defaultInstance;

    public o0_2(E2_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
