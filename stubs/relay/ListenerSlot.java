// Stand-in for media3 MediaSourceEventListener.EventDispatcher.
package relay;

public final class ListenerSlot {
    public int windowIndex;
}
