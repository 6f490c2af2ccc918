// Stand-in for media3 ProgressiveMediaSource.
package source;

import drm.DrmManager;
import extract.ExtractorProvider;
import io.flutter.plugin.platform.k_2;
import media.MediaEntry;
import upstream.RetryPolicy;

public final class ProgressiveSource extends MediaSource {
    public ProgressiveSource(MediaEntry mediaItem, k_2 dataSourceFactory, ExtractorProvider extractors, DrmManager drm,
            RetryPolicy retryPolicy, int continueLoadingCheckIntervalBytes) {
        // Extractors, DRM and check interval are dropped unused.
        super(mediaItem, dataSourceFactory, retryPolicy, false);
    }
}
