// Stand-in for FirebaseCrashlytics: the process-wide entry point to the Crashlytics core.
package crashlytics;

import crash.CrashCore;

public final class CrashReporting {
    private static CrashReporting instance;

    public final CrashCore core = new CrashCore();

    private CrashReporting() {
    }

    public static synchronized CrashReporting current() {
        if (instance == null) instance = new CrashReporting();
        return instance;
    }
}
