// Stand-in for media3 DefaultAnalyticsCollector.MediaPeriodQueueTracker.
package analytics;

public final class PeriodTracker {
    public Object readingPeriod;
}
