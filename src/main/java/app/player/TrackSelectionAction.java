package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.classe_play.NativePlayerActivity;

/**
 * Adds an override for trackGroups with the given tracks value and applies
 * setTrackTypeDisabled(flags, false). The rebuilt parameters are then set back on the player.
 */
public final class TrackSelectionAction implements kotlin.jvm.functions.Function0 {
    public final ExoPlayer player;
    public final media.TrackGroup trackGroups;
    public final int tracks;
    public final int flags;

    public TrackSelectionAction(engine.PlayerEngine exoPlayer, media.TrackGroup trackGroup, int index, int type) {
        this.player = exoPlayer;
        this.trackGroups = trackGroup;
        this.tracks = index;
        this.flags = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        engine.PlayerEngine exoPlayer = (engine.PlayerEngine) this.player;
        selection.SelectionParameters params = exoPlayer.getTrackParameters();
        params.getClass();
        selection.ParametersBuilder builder = new selection.ParametersBuilder(params);
        builder.setOverrideForType(new selection.TrackOverride(this.trackGroups, kotlin.collections.CollectionsKt.listOf(this.tracks)));
        builder.setTrackTypeDisabled(this.flags, false);
        exoPlayer.setTrackParameters(new selection.SelectionParameters(builder));
        return kotlin.Unit.INSTANCE;
    }
}
