// Stand-in for media3 PlaylistTimeline.
package player;

import media.PlaybackTimeline;

public final class CompositeTimeline extends PlaybackTimeline {
    public final PlaybackTimeline[] children;

    public CompositeTimeline(PlaybackTimeline[] children) {
        this.children = children;
    }

    @Override
    public boolean isEmpty() {
        for (PlaybackTimeline child : children) {
            if (!child.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
