// Stand-in for a library scope registry: active and pending scopes, scopes by key, and the refreshes done.
package scopes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ScopeRegistry {
    public final HashSet<Scope> activeScopes = new HashSet<>();
    public final HashSet<Scope> pendingScopes = new HashSet<>();
    public final HashMap<Object, Scope> scopesByKey = new HashMap<>();
    public final List<Scope> refreshed = new ArrayList<>();

    public synchronized void refresh(Scope scope) {
        refreshed.add(scope);
    }
}
