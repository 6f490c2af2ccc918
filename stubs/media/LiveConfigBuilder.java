// Stand-in for media3 MediaItem.LiveConfiguration.Builder.
package media;

/**
 * Unlike media3, this stub has no offset bounds, setters or build().
 */
public final class LiveConfigBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;
}
