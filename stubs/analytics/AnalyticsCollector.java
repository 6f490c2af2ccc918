// Stand-in for media3 DefaultAnalyticsCollector (no analytics listeners are registered here).
package analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import mediautil.HandlerWrapper;
import source.PeriodId;
import telemetry.EventTime;

public final class AnalyticsCollector {
    public final HandlerWrapper handler;
    public final PeriodTracker periodTracker = new PeriodTracker();
    public boolean released;

    public AnalyticsCollector(Looper looper) {
        this.handler = new HandlerWrapper(looper);
    }

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    /**
     * Ignores the event, only logging its flag and time; media3's collector hands each event to
     * its listeners.
     */
    public void emit(EventTime eventTime, int eventFlag, callbacks.CallbackTask event) {
        if (!released) {
            Log.v("AnalyticsCollector", "event " + eventFlag + " at " + eventTime.realtimeMs);
        }
    }

    public void releaseInternal() {
        released = true;
    }
}
