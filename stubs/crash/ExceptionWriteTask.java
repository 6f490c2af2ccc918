// Stand-in for Crashlytics' recordException work item: records a non-fatal error.
package crash;

public final class ExceptionWriteTask implements Runnable {
    private final CrashCore core;
    private final Throwable error;

    public ExceptionWriteTask(CrashCore core, Throwable error, int kind) {
        this.core = core;
        this.error = error;
    }

    @Override
    public void run() {
        core.controller.recordError(error, false);
    }
}
