// Stand-in for CrashlyticsWorkers: a serial worker for common work and one for disk writes.
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerGroup {
    public final ExecutorService commonWorker = serial("crashlytics-common");
    public final ExecutorService diskWorker = serial("crashlytics-disk");

    private static ExecutorService serial(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
