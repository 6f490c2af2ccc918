// Stand-in for a library handle holding a scope state.
package handles;

public class Handle {
    public final Object state;

    public Handle(Object state) {
        this.state = state;
    }
}
