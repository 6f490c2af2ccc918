package app.player;

import com.example.classe_play.NativePlayerActivity;

/**
 * Deferred next-episode step. Kind 0 opens the given episode in a new player.
 */
public final class NextEpisodeAction implements Runnable {
    public final NativePlayerActivity activity;
    public final int kind;
    public final EpisodeContextItem episode;

    public NextEpisodeAction(NativePlayerActivity activity, int kind, EpisodeContextItem episode) {
        this.activity = activity;
        this.kind = kind;
        this.episode = episode;
    }

    @Override
    public final void run() {
        this.activity.playNextEpisode(this.episode);
    }
}
