// Stand-in for media3 VideoRendererEventListener.EventDispatcher.
package video;

import player.PlayerComponentListener;

public final class VideoEventRelay {
    public PlayerComponentListener playerListener;
}
