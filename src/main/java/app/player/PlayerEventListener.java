package app.player;

import com.example.classe_play.NativePlayerActivity;

import x5.h_2;

/**
 * Calls updateCastAvailability on each route and provider callback.
 */
public final class PlayerEventListener extends o1.w {
    public final NativePlayerActivity activity;

    public PlayerEventListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Every callback, whatever kind of change it reports, triggers the same full recheck of cast
     * availability. The route argument is never read.
     */
    @Override // o1.w
    public final void b(o1.C_2 __, o1.z_2 provider) {
        h_2.e(provider, "provider");
        int defaultFlag = NativePlayerActivity.DEFAULT_FLAG;
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void d(o1.C_2 __, o1.A_2 route) {
        int defaultFlag = NativePlayerActivity.DEFAULT_FLAG;
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void e(o1.C_2 __, o1.A_2 route) {
        int defaultFlag = NativePlayerActivity.DEFAULT_FLAG;
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void f(o1.C_2 __, o1.A_2 route) {
        int defaultFlag = NativePlayerActivity.DEFAULT_FLAG;
        this.activity.updateCastAvailability();
    }
}
