// Stand-in for media3 TrackSelectionOverride.
package selection;

import java.util.List;

import media.TrackGroup;

public final class TrackOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    /**
     * Indices go unchecked, whereas media3 throws for ones outside the group.
     */
    public TrackOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = trackIndices;
    }
}
