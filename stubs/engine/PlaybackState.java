// Stand-in for media3 PlaybackInfo: the player's state, position and parameters.
package engine;

import media.PlaybackParameters;
import media.PlaybackTimeline;
import source.PeriodId;

/**
 * Fields here are mutable and the player changes them in place, unlike media3's PlaybackInfo,
 * whose final fields change only through its copyWith methods.
 */
public final class PlaybackState {
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int state = 1;
    public PlaybackTimeline timeline = PlaybackTimeline.EMPTY;
    public PeriodId periodId = new PeriodId(0);
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public long discontinuityStartUs;
    public boolean sleepingForOffload;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    private PlaybackState copy() {
        PlaybackState copy = new PlaybackState();
        copy.state = state;
        copy.timeline = timeline;
        copy.periodId = periodId;
        copy.positionUs = positionUs;
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.discontinuityStartUs = discontinuityStartUs;
        copy.sleepingForOffload = sleepingForOffload;
        copy.playbackParameters = playbackParameters;
        return copy;
    }

    public PlaybackState copyWithoutOffload() {
        PlaybackState copy = copy();
        copy.sleepingForOffload = false;
        return copy;
    }

    public PlaybackState copyWithState(int state) {
        PlaybackState copy = copy();
        copy.state = state;
        return copy;
    }

    public PlaybackState copyWithPeriod(PeriodId periodId) {
        PlaybackState copy = copy();
        copy.periodId = periodId;
        return copy;
    }
}
