// Stand-in for androidx.mediarouter's MediaRouter: the device route plus one route per in-memory receiver.
package routing;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class RouteManager {
    private static final List<String> receivers = new ArrayList<>();
    private static Global global;

    /** The router's shared state for one application. */
    public static final class Global {
        final Context app;
        final RouteManager router = new RouteManager();
        final ArrayList<RouteInfo> routes = new ArrayList<>();
        final ArrayList<o1.w> callbacks = new ArrayList<>();
        public RouteInfo defaultRoute;
        RouteInfo selectedRoute;

        Global(Context app) {
            this.app = app;
            defaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", null);
            selectedRoute = defaultRoute;
            routes.add(defaultRoute);
            for (String name : receivers) {
                routes.add(receiverRoute(name));
            }
        }
    }

    private RouteManager() {
    }

    public static RouteManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the shared state and drops its routes,
        // callbacks and selection, whereas MediaRouter keeps one global state for the process.
        if (global == null || global.app != app) {
            global = new Global(app);
        }
        return global.router;
    }

    /** Makes a receiver with this name reachable: the router offers a route to it. */
    public static void addReceiver(String name) {
        receivers.add(name);
        if (global != null) {
            RouteInfo route = receiverRoute(name);
            global.routes.add(route);
            for (o1.w callback : new ArrayList<>(global.callbacks)) {
                callback.d(global.router, route);
            }
        }
    }

    /** Takes the receiver off the network: its route goes, and a session on it ends. */
    public static void removeReceiver(String name) {
        receivers.remove(name);
        if (global != null) {
            for (RouteInfo route : new ArrayList<>(global.routes)) {
                if (route.isReceiver() && route.name.equals(name)) {
                    if (global.selectedRoute == route) {
                        global.router.selectRoute(global.defaultRoute);
                    }
                    global.routes.remove(route);
                    for (o1.w callback : new ArrayList<>(global.callbacks)) {
                        callback.e(global.router, route);
                    }
                }
            }
        }
    }

    private static RouteInfo receiverRoute(String name) {
        return new RouteInfo("cast:" + name, name, RouteInfo.CAST_CATEGORY);
    }

    public static RouteInfo getSelectedRoute() {
        checkCallingThread();
        return global.selectedRoute;
    }

    public static void checkCallingThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
        }
    }

    public static Global getGlobal() {
        return global;
    }

    public static ArrayList getRoutes() {
        checkCallingThread();
        return new ArrayList<>(global.routes);
    }

    /** Flags are accepted as given; discovery needs no request here. */
    public void addCallback(RouteSelector selector, o1.w callback, int flags) {
        // The selector is ignored too, so the callback hears of every route, whereas MediaRouter
        // filters routes by it and starts discovery.
        checkCallingThread();
        if (!global.callbacks.contains(callback)) {
            global.callbacks.add(callback);
        }
    }

    public void removeCallback(o1.w callback) {
        checkCallingThread();
        global.callbacks.remove(callback);
    }

    /** Selects the route; picking the selected receiver again tells the callbacks once more. */
    public void selectRoute(RouteInfo route) {
        checkCallingThread();
        RouteInfo old = global.selectedRoute;
        global.selectedRoute = route;
        if (old != route) {
            for (o1.w callback : new ArrayList<>(global.callbacks)) {
                callback.onRouteUnselected(this, old);
            }
        }
        for (o1.w callback : new ArrayList<>(global.callbacks)) {
            callback.onRouteSelected(this, route);
        }
    }
}
