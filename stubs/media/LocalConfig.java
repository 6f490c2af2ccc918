// Stand-in for media3 MediaItem.LocalConfiguration.
package media;

import android.net.Uri;

import java.util.List;

public final class LocalConfig {
    public final Uri uri;
    public final String mimeType;

    /**
     * Drops every argument after mimeType; media3 keeps them.
     */
    public LocalConfig(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, List subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
