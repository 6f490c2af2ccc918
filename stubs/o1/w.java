// Stand-in for MediaRouter.Callback (obfuscated name and members kept where the app overrides them).
package o1;

import routing.RouteInfo;
import routing.RouteManager;

public abstract class w {
    /** A route provider changed. */
    public void b(RouteManager router, z_2 provider) {
    }

    /** A route was added. */
    public void d(RouteManager router, RouteInfo route) {
    }

    /** A route was removed. */
    public void e(RouteManager router, RouteInfo route) {
    }

    /** A route changed. */
    public void f(RouteManager router, RouteInfo route) {
    }

    public void onRouteSelected(RouteManager router, RouteInfo route) {
    }

    public void onRouteUnselected(RouteManager router, RouteInfo route) {
    }
}
