// Stand-in for FlutterFire Crashlytics' FlutterError: the exception that carries a Dart error.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
