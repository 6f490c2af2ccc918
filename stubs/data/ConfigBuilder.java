// Stand-in for media3 MediaItem.DrmConfiguration.Builder.
package data;

public final class ConfigBuilder {
}
