// Stand-in for media3 DefaultBandwidthMeter.
package upstream;

public final class BandwidthEstimatorImpl implements BandwidthEstimator {
    public final EventDispatcher dispatcher = new EventDispatcher();

    /**
     * No Handler taken, unlike media3.
     */
    public void addEventListener(Object listener) {
        dispatcher.listeners.add(new ListenerHolder(listener));
    }
}
