// Stand-in for FlutterFire Crashlytics' recordFatalException: records the error as fatal without ending the app.
package fatal;

import crashlytics.CrashReporting;

public final class FatalReporter {
    private FatalReporter() {
    }

    public static void raise(Throwable error) {
        CrashReporting.current().core.controller.recordError(error, true);
    }
}
