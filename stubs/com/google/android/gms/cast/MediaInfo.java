// Stand-in for the Cast SDK's MediaInfo (obfuscated field name kept for the content id).
package com.google.android.gms.cast;

import castmeta.MediaMetadataBundle;

import java.util.List;

public class MediaInfo {
    /** The content id. */
    public final String x;
    public final int streamType;
    public final String contentType;
    public final MediaMetadataBundle metadata;
    public final String customData;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadataBundle metadata,
            long streamDuration, List<?> mediaTracks, Object textTrackStyle, String customData,
            List<?> adBreaks, List<?> adBreakClips, String entity, Object vastAdsRequest,
            long startAbsoluteTime, String atvEntity, String contentUrl, String hlsSegmentFormat,
            String hlsVideoSegmentFormat) {
        // Only five of the arguments are kept. The stream duration, tracks, ad breaks, content URL
        // and the rest are dropped, which MediaInfo keeps.
        this.x = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.customData = customData;
    }
}
