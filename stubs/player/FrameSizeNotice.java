// Stand-in for the media3 ListenerSet event of a video size change.
package player;

import engine.ListenerSet;
import f0.K_2;
import media.VideoSize;

public final class FrameSizeNotice implements ListenerSet.Event {
    public final VideoSize videoSize;

    public FrameSizeNotice(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(K_2 listener) {
        listener.E(videoSize);
    }
}
