// Stand-in for FlutterFire core's FlutterFirebasePlugin: the shared cached pool that plugin work runs on.
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "FlutterFirebase");
        thread.setDaemon(true);
        return thread;
    });
}
