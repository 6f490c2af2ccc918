// Stand-in for media3 MediaItem.ClippingProperties.
package media;

import builders.ClippingBuilder;

public final class ClippingConfig {
    public ClippingConfig(ClippingBuilder builder) {
    }
}
