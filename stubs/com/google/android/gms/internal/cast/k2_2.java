// Stand-in for a protobuf-lite enum verifier as shaded in play-services-cast (obfuscated names kept).
package com.google.android.gms.internal.cast;

public class k2_2 {
    public static final k2_2 B = new k2_2();
}
