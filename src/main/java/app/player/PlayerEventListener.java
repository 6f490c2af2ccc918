/*
 * Adapter that turns four route manager callbacks into calls to the activity's
 * updateCastAvailability; beyond the null check below, the router, route and provider arguments
 * are not used.
 */
package app.player;

import com.example.classe_play.NativePlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls updateCastAvailability on each route and provider callback.
 */
public final class PlayerEventListener extends o1.w {
    public final NativePlayerActivity activity;

    public PlayerEventListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override // o1.w
    public final void b(routing.RouteManager router, o1.z_2 provider) {
        // Only this callback rejects a null provider; the route callbacks do not check their
        // arguments.
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void d(routing.RouteManager router, routing.RouteInfo route) {
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void e(routing.RouteManager router, routing.RouteInfo route) {
        this.activity.updateCastAvailability();
    }

    @Override // o1.w
    public final void f(routing.RouteManager router, routing.RouteInfo route) {
        this.activity.updateCastAvailability();
    }
}
