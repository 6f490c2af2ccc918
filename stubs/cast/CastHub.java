// Stand-in for the Cast SDK's CastContext: reads the app's options provider and joins the router to sessions.
package cast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import castconfig.CastConfig;

import routing.RouteInfo;
import routing.RouteManager;
import routing.RouteSelector;

public class CastHub {
    static final String OPTIONS_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastHub instance;

    private final Context context;
    public final SessionTracker sessions;
    private final RouteSelector selector;

    private CastHub(Context context, CastConfig options) {
        this.context = context;
        this.sessions = new SessionTracker(context, options.stopReceiverOnEnd);
        String appId = options.receiverAppId.isEmpty() ? "CC1AD845" : options.receiverAppId;
        this.selector = new RouteSelector(RouteInfo.CAST_CATEGORY + "/" + appId);
        RouteManager.getInstance(context).addCallback(selector, new o1.w() {
            @Override
            public void onRouteSelected(RouteManager router, RouteInfo route) {
                sessions.onRouteSelected(route);
            }

            @Override
            public void onRouteUnselected(RouteManager router, RouteInfo route) {
                sessions.onRouteUnselected(route);
            }
        }, 0);
    }

    /** The application's hub, created on first use from the options provider the manifest names. */
    public static CastHub get(Context context) {
        // This has no main-thread check, unlike CastContext.getSharedInstance, which throws off
        // the main thread. A different application context also replaces the instance here,
        // whereas CastContext keeps its first one.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new CastHub(app, readOptions(app));
        }
        return instance;
    }

    public RouteSelector getRouteSelector() {
        return selector;
    }

    private static CastConfig readOptions(Context app) {
        String name;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            name = info.metaData == null ? null : info.metaData.getString(OPTIONS_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        if (name == null) {
            throw new IllegalStateException("The options provider must be named in the manifest meta-data " + OPTIONS_KEY + ".");
        }
        try {
            Object provider = Class.forName(name).getDeclaredConstructor().newInstance();
            return (CastConfig) provider.getClass().getMethod("getCastOptions", Context.class).invoke(provider, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to read the Cast options from " + name, e);
        }
    }
}
