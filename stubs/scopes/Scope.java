// Stand-in for a library scope: its current session and what runs once a session is attached.
package scopes;

public class Scope {
    public ScopeSession session;
    public Runnable onAttached;

    public Scope(Runnable onAttached) {
        this.onAttached = onAttached;
    }
}
