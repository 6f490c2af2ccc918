// Stand-in for the Cast SDK's CastDevice (obfuscated field name kept).
package com.google.android.gms.cast;

public class CastDevice {
    /** The friendly name. */
    public final String A;

    public CastDevice(String friendlyName) {
        this.A = friendlyName;
    }
}
