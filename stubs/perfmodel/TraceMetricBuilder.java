// Stand-in for Firebase Performance's TraceMetric.Builder (build() is shrinker-renamed j()).
package perfmodel;

public final class TraceMetricBuilder {
    public String name;
    public long durationUs;

    public Object j() {
        return new TraceMetric(name, durationUs);
    }
}
