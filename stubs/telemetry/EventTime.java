// Stand-in for media3 AnalyticsListener.EventTime.
package telemetry;

import source.PeriodId;

public final class EventTime {
    public final long realtimeMs;

    /**
     * Period id is discarded here.
     */
    public EventTime(long realtimeMs, PeriodId periodId) {
        this.realtimeMs = realtimeMs;
    }
}
