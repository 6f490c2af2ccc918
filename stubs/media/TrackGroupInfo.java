// Stand-in for media3 Tracks.Group.
package media;

public final class TrackGroupInfo {
    public final TrackGroup group;
    public final int length;
    public final boolean[] selected;

    public TrackGroupInfo(TrackGroup group, boolean[] selected) {
        this.group = group;
        this.length = group.formats.length;
        this.selected = selected;
    }

    public boolean isSupported(int trackIndex) {
        // Only a range check here; media3 tests the track's format support instead.
        return trackIndex >= 0 && trackIndex < length;
    }
}
