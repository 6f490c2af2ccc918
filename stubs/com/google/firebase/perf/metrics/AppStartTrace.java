// Stand-in for Firebase Performance's AppStartTrace: the transport its traces are logged to (field y).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public class AppStartTrace {
    public final TransportManager y;

    public AppStartTrace(TransportManager transportManager) {
        y = transportManager;
    }
}
