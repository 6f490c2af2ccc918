// Stand-in for Play services' BasePendingResult: holds a result and hands it to one callback.
package com.google.android.gms.common.api.internal;

public class BasePendingResult {
    private r2.j_2 result;
    private r2.k_2 callback;

    /** Sets the result callback; it runs at once when the result is already there. */
    public final void e0(r2.k_2 resultCallback) {
        callback = resultCallback;
        deliver();
    }

    public final void setResult(r2.j_2 value) {
        result = value;
        deliver();
    }

    private void deliver() {
        if (result != null && callback != null) {
            r2.k_2 target = callback;
            callback = null;
            target.a(result);
        }
    }
}
