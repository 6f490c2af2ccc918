// Stand-in for media3 Tracks.
package media;

import com.google.common.collect.ImmutableList;

public final class Tracks {
    public final ImmutableList<TrackGroupInfo> groups;

    public Tracks(ImmutableList<TrackGroupInfo> groups) {
        this.groups = groups;
    }
}
