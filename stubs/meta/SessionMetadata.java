// Stand-in for Crashlytics' UserMetadata: user id, custom and internal keys of one session.
package meta;

import executors.WorkerGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import persist.KeyTrimmer;
import persist.MetadataFileStore;

public final class SessionMetadata {
    public final String sessionId;
    public final WorkerGroup workers;
    public final MetadataFileStore fileStore = new MetadataFileStore();
    public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
    public final Map<String, String> customKeys = new HashMap<>();
    public final Map<String, String> internalKeys = new HashMap<>();

    public SessionMetadata(String sessionId, WorkerGroup workers) {
        this.sessionId = sessionId;
        this.workers = workers;
    }

    /** Keeps the key (both trimmed to 1024 characters) and writes the key set to disk. */
    public void setKey(String key, String value, boolean internal) {
        Map<String, String> keys = internal ? internalKeys : customKeys;
        Map<String, String> copy;
        synchronized (keys) {
            keys.put(KeyTrimmer.trim(1024, key), KeyTrimmer.trim(1024, value));
            copy = new HashMap<>(keys);
        }
        workers.diskWorker.submit(() -> fileStore.writeKeys(sessionId, copy, internal));
    }
}
