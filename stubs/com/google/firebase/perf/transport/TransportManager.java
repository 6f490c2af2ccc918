// Stand-in for Firebase Performance's TransportManager (log() is shrinker-renamed c()): keeps the logged traces.
package com.google.firebase.perf.transport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import perfmodel.AppState;
import perfmodel.TraceMetric;

public final class TransportManager {
    public final List<TraceMetric> traces = new ArrayList<>();

    public synchronized void c(TraceMetric metric, AppState state) {
        traces.add(metric);
        Log.i("FirebasePerformance", "Logging trace metric: " + metric.name + " (duration: " + metric.durationUs + "us) " + state);
    }
}
