// Stand-in for media3 Timeline.Period.
package media;

public final class PeriodInfo {
    public Object uid;
    public long positionInWindowUs;
}
