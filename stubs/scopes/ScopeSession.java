// Stand-in for a library scope session: its key, handle and start action.
package scopes;

import handles.Handle;

public class ScopeSession {
    public final Runnable onStart;
    public final Handle handle;
    private final Object key;

    public ScopeSession(Object key, Handle handle, Runnable onStart) {
        this.key = key;
        this.handle = handle;
        this.onStart = onStart;
    }

    public Object key() {
        return key;
    }
}
