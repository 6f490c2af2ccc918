// Stand-in for media3 Timeline (a single-source player has at most one period).
package media;

public class PlaybackTimeline {
    public static final PlaybackTimeline EMPTY = new PlaybackTimeline();

    public boolean isEmpty() {
        return true;
    }

    public PeriodInfo fillPeriod(Object uid, PeriodInfo period) {
        period.uid = uid;
        period.positionInWindowUs = 0L;
        return period;
    }
}
