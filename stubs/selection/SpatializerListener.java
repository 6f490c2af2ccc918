// Stand-in for the media3 DefaultTrackSelector spatializer state listener.
package selection;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    /**
     * Both changes are ignored, whereas media3's listener reruns track selection on them.
     */
    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
