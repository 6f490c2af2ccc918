// Stand-in for media3 ExoPlayerImpl.ComponentListener.
package player;

import engine.PlayerEngine;

public final class PlayerComponentListener {
    public final PlayerEngine player;

    public PlayerComponentListener(PlayerEngine player) {
        this.player = player;
    }
}
