// Stand-in for FlutterFire core's app-to-message task: answers an initialised app's details.
package firebase;

import appcore.AppOptions;
import appcore.PlatformApp;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppInitTask implements Runnable {
    private final CoreBridge bridge;
    private final PlatformApp app;
    private final TaskCompletionSource<Object> result;

    public AppInitTask(CoreBridge bridge, PlatformApp app, TaskCompletionSource<Object> result) {
        this.bridge = bridge;
        this.app = app;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            AppOptions o = app.options;
            OptionsMessage message = new OptionsMessage();
            message.apiKey = o.apiKey;
            message.applicationId = o.applicationId;
            message.databaseUrl = o.databaseUrl;
            message.trackingId = o.gaTrackingId;
            message.senderId = o.gcmSenderId;
            message.storageBucket = o.storageBucket;
            message.projectId = o.projectId;
            message.authDomain = CoreBridge.authDomains.get(app.name);
            // No plugin constants are gathered here, unlike FlutterFire core, which awaits each
            // registered plugin's constants for the app.
            result.setResult(new AppDetails(app.name, message, app.isCollectionEnabled()));
        } catch (Exception e) {
            result.setException(e);
        }
    }
}
