/*
 * Function0 that, when invoked, selects one track of trackGroup on the player and turns its track
 * type back on.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Adds an override for trackGroup with the given trackIndex value and applies
 * setTrackTypeDisabled(trackType, false). The rebuilt parameters are then set back on the player.
 */
public final class TrackSelectionAction implements kotlin.jvm.functions.Function0 {
    /**
     * Held as ExoPlayer although the constructor takes a PlayerEngine; invoke casts it back to
     * PlayerEngine.
     */
    public final ExoPlayer player;
    public final media.TrackGroup trackGroup;
    public final int trackIndex;
    public final int trackType;

    public TrackSelectionAction(engine.PlayerEngine exoPlayer, media.TrackGroup trackGroup, int trackIndex, int trackType) {
        this.player = exoPlayer;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.trackType = trackType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        engine.PlayerEngine exoPlayer = (engine.PlayerEngine) this.player;
        selection.SelectionParameters params = exoPlayer.getTrackParameters();
        params.getClass();
        selection.ParametersBuilder builder = new selection.ParametersBuilder(params);
        // The override lists a single index, so exactly trackIndex is chosen within trackGroup.
        // The builder starts from the current parameters, so other settings are kept.
        builder.setOverrideForType(new selection.TrackOverride(this.trackGroup, kotlin.collections.CollectionsKt.listOf(this.trackIndex)));
        builder.setTrackTypeDisabled(this.trackType, false);
        exoPlayer.setTrackParameters(new selection.SelectionParameters(builder));
        return kotlin.Unit.INSTANCE;
    }
}
