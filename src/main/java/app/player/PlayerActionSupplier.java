package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.classe_play.NativePlayerActivity;

import java.util.UUID;

import v4.l0_2;

public final class PlayerActionSupplier implements w5.a_2 {
    public final int mode;
    public final Object target;

    public PlayerActionSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // w5.a_2
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 applies a(3) and f(3, true) on top of the player's current parameters.
                // TrackSelectionAction uses f(flags, false) instead.
                ExoPlayer exoPlayer = (ExoPlayer) this.target;
                int i = NativePlayerActivity.DEFAULT_FLAG;
                m0.z_2 player = (m0.z_2) exoPlayer;
                z0.i params = player.Q();
                params.getClass();
                z0.h_2 builder = new z0.h_2(params);
                builder.a(3);
                builder.f(3, true);
                player.e0(new z0.i(builder));
                return k5.k_2.a;
            default:
                ((l0_2) this.target).getClass();
                UUID uuidRandomUUID = UUID.randomUUID();
                x5.h_2.d(uuidRandomUUID, "randomUUID(...)");
                String string = uuidRandomUUID.toString();
                x5.h_2.d(string, "toString(...)");
                return string;
        }
    }
}
