/*
 * Function0 whose work depends on mode. Mode 0 treats target as a PlayerEngine and rewrites its
 * track parameters. Any other mode returns a new random UUID string.
 */
package app.player;

import java.util.UUID;

import v4.l0_2;

public final class PlayerActionSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object target;

    public PlayerActionSupplier(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 applies clearOverridesOfType(3) and setTrackTypeDisabled(3, true) on top of the player's current parameters.
                // TrackSelectionAction uses setTrackTypeDisabled(trackType, false) instead.
                engine.PlayerEngine player = (engine.PlayerEngine) this.target;
                // The builder is copied from the current parameters, so settings other than track
                // type 3 are kept when the result is set back.
                selection.SelectionParameters params = player.getTrackParameters();
                params.getClass();
                selection.ParametersBuilder builder = new selection.ParametersBuilder(params);
                builder.clearOverridesOfType(3);
                builder.setTrackTypeDisabled(3, true);
                player.setTrackParameters(new selection.SelectionParameters(builder));
                return kotlin.Unit.INSTANCE;
            default:
                ((l0_2) this.target).getClass();
                UUID uuid = UUID.randomUUID();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
                String uuidText = uuid.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuidText, "toString(...)");
                return uuidText;
        }
    }
}
