// Stand-in for androidx.mediarouter's MediaRouteButton: a click opens the route chooser.
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import routing.RouteInfo;
import routing.RouteManager;
import routing.RouteSelector;

public class MediaRouteButton extends View {
    private RouteSelector selector;

    public MediaRouteButton(Context context) {
        super(context);
    }

    public void setRouteSelector(RouteSelector selector) {
        this.selector = selector;
    }

    /** This button never hides itself when no route is found, so it is always visible. */
    public void setAlwaysVisible(boolean alwaysVisible) {
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        return showDialog() || handled;
    }

    /** Lists the enabled receiver routes that match the selector; picking one selects it. */
    public boolean showDialog() {
        if (selector == null) {
            return false;
        }
        RouteManager router = RouteManager.getInstance(getContext());
        List<RouteInfo> found = new ArrayList<>();
        for (Object item : RouteManager.getRoutes()) {
            RouteInfo route = (RouteInfo) item;
            if (route.enabled && selector.matches(route)) {
                found.add(route);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("Cast to");
        if (found.isEmpty()) {
            builder.setMessage("No devices found");
        } else {
            String[] names = new String[found.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = found.get(i).name;
            }
            builder.setItems(names, (dialog, which) -> router.selectRoute(found.get(which)));
        }
        builder.show();
        return true;
    }
}
