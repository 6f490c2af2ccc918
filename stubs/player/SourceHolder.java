// Stand-in for media3 MediaSourceList.MediaSourceHolder.
package player;

import media.PlaybackTimeline;

public final class SourceHolder {
    public PlaybackTimeline timeline = PlaybackTimeline.EMPTY;
}
