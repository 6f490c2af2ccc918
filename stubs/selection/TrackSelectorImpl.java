// Stand-in for media3 DefaultTrackSelector: keeps the parameters and tells the player when they change.
package selection;

import android.content.Context;

import spatial.SpatializerState;

public final class TrackSelectorImpl {
    public final Object lock = new Object();
    public final Context context;
    public SpatializerState spatializerState;
    /** Called on the main thread when the parameters change. */
    public Runnable invalidationListener;
    public Object bandwidthMeter;
    private SelectionParameters parameters = new SelectionParameters(new ParametersBuilder(null));

    public TrackSelectorImpl(Context context) {
        this.context = context;
    }

    public SelectionParameters getParameters() {
        synchronized (lock) {
            return parameters;
        }
    }

    public void setParameters(SelectionParameters parameters) {
        synchronized (lock) {
            this.parameters = parameters;
        }
        Runnable listener = invalidationListener;
        if (listener != null) {
            listener.run();
        }
    }
}
