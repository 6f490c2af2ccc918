// Stand-in for media3 DefaultMediaSourceFactory: HLS for an HLS MIME type or .m3u8 path, else progressive.
package source;

import builders.ExtractorFactory;
import io.flutter.plugin.platform.k_2;
import media.LocalConfig;
import media.MediaEntry;

public final class SourceFactory {
    public final k_2 dataSourceFactory;
    public final ExtractorFactory extractors;

    public SourceFactory(k_2 dataSourceFactory, ExtractorFactory extractors) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }

    /**
     * Only HLS or progressive result; media3 also picks DASH, SmoothStreaming and RTSP sources.
     */
    public MediaSource createMediaSource(MediaEntry mediaItem) {
        LocalConfig local = mediaItem.localConfiguration;
        String path = local == null || local.uri.getPath() == null ? "" : local.uri.getPath().toLowerCase();
        boolean hls = local != null && ("application/x-mpegURL".equals(local.mimeType)
                || (local.mimeType == null && path.endsWith(".m3u8")));
        return new MediaSource(mediaItem, dataSourceFactory, null, hls);
    }
}
