// Stand-in for media3 HlsMediaSource.Factory.
package androidx.media3.exoplayer.hls;

import io.flutter.plugin.platform.k_2;
import media.MediaEntry;
import source.MediaSource;
import upstream.RetryPolicy;

public final class HlsMediaSource$Factory {
    public final k_2 dataSourceFactory;
    /** The load error handling policy. */
    public RetryPolicy g;

    public HlsMediaSource$Factory(k_2 dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /** createMediaSource */
    public MediaSource a(MediaEntry mediaItem) {
        // Unlike media3, does not require the item's local configuration.
        return new MediaSource(mediaItem, dataSourceFactory, g, true);
    }
}
