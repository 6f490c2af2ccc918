// Stand-in for FlutterFire core's plugin: the application context and the auth domain of each app.
package firebase;

import android.content.Context;

import java.util.HashMap;

public class CoreBridge {
    public static final HashMap<String, String> authDomains = new HashMap<>();

    public final Context context;

    public CoreBridge(Context context) {
        this.context = context;
    }
}
