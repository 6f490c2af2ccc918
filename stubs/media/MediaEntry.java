// Stand-in for media3 MediaItem.
package media;

public final class MediaEntry {
    public final String mediaId;
    public final LocalConfig localConfiguration;
    public final LiveConfig liveConfiguration;

    /**
     * Unlike media3, drops clipping, metadata and request data.
     */
    public MediaEntry(String mediaId, ClippingConfig clipping, LocalConfig localConfiguration, LiveConfig liveConfiguration,
            EntryMetadata metadata, RequestInfo requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
    }
}
