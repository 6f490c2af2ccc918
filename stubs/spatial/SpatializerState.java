// Stand-in for media3 DefaultTrackSelector.SpatializerWrapperV32.
package spatial;

public final class SpatializerState {
    public Object spatializer;
    public Object handler;
    public Object listener;
}
