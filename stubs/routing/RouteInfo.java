// Stand-in for MediaRouter.RouteInfo.
package routing;

public class RouteInfo {
    public static final String CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";

    public final String id;
    public final String name;
    public boolean enabled = true;
    final String category;

    RouteInfo(String id, String name, String category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    /** True for a Cast receiver, false for the device's own route. */
    public boolean isReceiver() {
        return category != null;
    }
}
