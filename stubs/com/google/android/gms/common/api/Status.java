// Stand-in for Play services' Status (obfuscated field name kept).
package com.google.android.gms.common.api;

public class Status {
    /** The status code; 0 or less is success. */
    public final int x;

    public Status(int statusCode) {
        this.x = statusCode;
    }
}
