// Stand-in for media3 EventDispatcher.HandlerAndListener.
package upstream;

/**
 * Omits media3's Handler field.
 */
public final class ListenerHolder {
    public final Object listener;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
