// Stand-in for a library scope handle's state.
package scopes;

public interface ScopeState {
    boolean isRetained();
}
