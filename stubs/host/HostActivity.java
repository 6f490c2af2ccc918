// Stand-in for the Flutter embedding's FlutterActivity (io.flutter.embedding.android).
package host;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public class HostActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike FlutterActivity, no Dart code is run and no view is shown; the engine only
        // carries messages and plugins.
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** As Flutter does: the app's generated registrant, when it has one, adds its plugins. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (ClassNotFoundException e) {
            Log.i("HostActivity", "no GeneratedPluginRegistrant");
        } catch (ReflectiveOperationException e) {
            Log.e("HostActivity", "plugin registration failed", e);
        }
    }
}
