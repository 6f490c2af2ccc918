// Stand-in for Crashlytics' log() work item: writes one message to the session log.
package crash;

public final class LogWriteTask implements Runnable {
    private final CrashCore core;
    private final long timestampMs;
    private final String message;

    public LogWriteTask(CrashCore core, long timestampMs, String message, int kind) {
        this.core = core;
        this.timestampMs = timestampMs;
        this.message = message;
    }

    @Override
    public void run() {
        core.controller.writeToLog(timestampMs, message);
    }
}
