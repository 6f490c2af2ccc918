package app.dispatch;

import java.util.concurrent.atomic.AtomicMarkableReference;

import meta.SessionMetadata;

/**
 * Runnable on session metadata; kind 5 writes a changed user id to disk once.
 */
public final class IndexedTask implements Runnable {

    public final SessionMetadata metadata;
    public final int kind;

    public IndexedTask(SessionMetadata metadata, int kind) {
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public void run() {
        AtomicMarkableReference<String> ref = metadata.userIdRef;
        String userId;
        // The mark says the id changed since the last write. It is cleared under the same
        // monitor that the setter uses.
        synchronized (ref) {
            if (!ref.isMarked()) return;
            userId = ref.getReference();
            ref.set(userId, false);
        }
        metadata.fileStore.writeUserId(metadata.sessionId, userId);
    }
}
