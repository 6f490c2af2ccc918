// Stand-in for media3 TrackGroup.
package media;

public final class TrackGroup {
    public final int type;
    public final Format[] formats;

    /**
     * media3 derives type from formats.
     */
    public TrackGroup(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
    }
}
