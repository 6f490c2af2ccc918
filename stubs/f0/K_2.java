// Stand-in for media3 Player.Listener (the methods keep the names the project implements).
package f0;

import media.PlaybackError;
import media.VideoSize;

public interface K_2 {
    /** onVideoSizeChanged */
    default void E(VideoSize videoSize) {
    }

    /** onPlayerError */
    default void c(PlaybackError error) {
    }

    /** onRenderedFirstFrame */
    default void h() {
    }

    /** onPlaybackStateChanged */
    default void o(int playbackState) {
    }
}
