// Stand-in for MediaRouteSelector: the control category a route must offer.
package routing;

public class RouteSelector {
    public final String category;

    public RouteSelector(String category) {
        this.category = category;
    }

    public boolean matches(RouteInfo route) {
        return route.category != null && category.startsWith(route.category);
    }
}
