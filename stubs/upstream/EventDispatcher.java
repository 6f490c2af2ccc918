// Stand-in for media3 BandwidthMeter.EventListener.EventDispatcher.
package upstream;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lacks media3's listener methods.
 */
public final class EventDispatcher {
    public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
}
