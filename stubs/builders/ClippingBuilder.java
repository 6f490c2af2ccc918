// Stand-in for media3 MediaItem.ClippingConfiguration.Builder.
package builders;

public final class ClippingBuilder {
}
