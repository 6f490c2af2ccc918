// Stand-in for CrashlyticsCore: keeps breadcrumbs, keys, user id and recorded errors in memory.
package crash;

import executors.WorkerGroup;

import java.util.ArrayList;
import java.util.List;

import meta.SessionMetadata;

public final class CrashCore {
    public final long startTimeMs = System.currentTimeMillis();
    public final WorkerGroup workers = new WorkerGroup();
    public final Controller controller = new Controller(workers);

    /** The session's log, metadata and recorded errors (CrashlyticsController). */
    public static final class Controller {
        public final SessionMetadata metadata;
        public final List<String> logs = new ArrayList<>();
        public final List<Throwable> nonFatalErrors = new ArrayList<>();
        public final List<Throwable> fatalErrors = new ArrayList<>();

        Controller(WorkerGroup workers) {
            metadata = new SessionMetadata(Long.toHexString(System.nanoTime()), workers);
        }

        /** One log line per message, prefixed with its time relative to the core's start. */
        public synchronized void writeToLog(long timestampMs, String message) {
            logs.add(timestampMs + " " + message);
        }

        public synchronized void recordError(Throwable error, boolean fatal) {
            (fatal ? fatalErrors : nonFatalErrors).add(error);
        }
    }
}
