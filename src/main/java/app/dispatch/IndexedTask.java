package app.dispatch;

import java.util.concurrent.atomic.AtomicMarkableReference;

import meta.SessionMetadata;
import persist.MetadataFileStore;

/**
 * Disk step of a session's user data. Kind 5 writes the user id once it has been marked as
 * changed, and clears the mark.
 */
public final class IndexedTask implements Runnable {
    public final SessionMetadata metadata;
    public final int kind;

    public IndexedTask(SessionMetadata metadata, int kind) {
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AtomicMarkableReference userIdRef = (AtomicMarkableReference) this.metadata.userIdRef;
        String userId;
        boolean changed;
        synchronized (userIdRef) {
            changed = userIdRef.isMarked();
            userId = (String) userIdRef.getReference();
            userIdRef.set(userId, false);
        }
        if (changed) {
            ((MetadataFileStore) this.metadata.fileStore).writeUserId((String) this.metadata.sessionId, userId);
        }
    }
}
