// Stand-in for FirebaseApp: the registry of named apps with their options.
package appcore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class PlatformApp {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    private static final Map<String, PlatformApp> apps = new HashMap<>();

    public final String name;
    public final AppOptions options;
    public final Context context;
    private boolean deleted;

    private PlatformApp(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    /**
     * The name is stored exactly as given, whereas FirebaseApp trims it first, so " a" and "a"
     * would name one app there.
     */
    public static PlatformApp initialize(Context context, String name, AppOptions options) {
        synchronized (apps) {
            if (apps.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            PlatformApp app = new PlatformApp(context, name, options);
            apps.put(name, app);
            return app;
        }
    }

    public static PlatformApp byName(String name) {
        synchronized (apps) {
            PlatformApp app = apps.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            return app;
        }
    }

    public static PlatformApp defaultApp() {
        synchronized (apps) {
            PlatformApp app = apps.get(DEFAULT_NAME);
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            return app;
        }
    }

    public void delete() {
        synchronized (apps) {
            if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
            deleted = true;
            apps.remove(name);
        }
    }

    /** The manifest's firebase_data_collection_default_enabled meta-data, true when absent. */
    public boolean isCollectionEnabled() {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || meta.getBoolean("firebase_data_collection_default_enabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
