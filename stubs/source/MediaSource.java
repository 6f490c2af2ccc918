// Stand-in for media3 MediaSource: what the engine needs to load one media item.
package source;

import io.flutter.plugin.platform.k_2;
import media.MediaEntry;
import upstream.RetryPolicy;

public class MediaSource {
    public final MediaEntry mediaItem;
    public final k_2 dataSourceFactory;
    public final RetryPolicy retryPolicy;
    public final boolean hls;

    public MediaSource(MediaEntry mediaItem, k_2 dataSourceFactory, RetryPolicy retryPolicy, boolean hls) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.retryPolicy = retryPolicy == null ? new RetryPolicy(-1) : retryPolicy;
        this.hls = hls;
    }
}
