package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.classe_play.NativePlayerActivity;

/**
 * Adds an override for trackGroups with the given tracks value and applies f(flags, false). The
 * rebuilt parameters are then set back on the player.
 */
public final class TrackSelectionAction implements w5.a_2 {
    public final ExoPlayer player;
    public final f0.T_2 trackGroups;
    public final int tracks;
    public final int flags;

    public TrackSelectionAction(m0.z_2 exoPlayer, f0.T_2 trackGroup, int i, int i2) {
        this.player = exoPlayer;
        this.trackGroups = trackGroup;
        this.tracks = i;
        this.flags = i2;
    }

    @Override // w5.a_2
    public final Object a() {
        int i = NativePlayerActivity.DEFAULT_FLAG;
        m0.z_2 exoPlayer = (m0.z_2) this.player;
        z0.i params = exoPlayer.Q();
        params.getClass();
        z0.h_2 builder = new z0.h_2(params);
        builder.e(new f0.U_2(this.trackGroups, r6.h_2.a0(this.tracks)));
        builder.f(this.flags, false);
        exoPlayer.e0(new z0.i(builder));
        return k5.k_2.a;
    }
}
