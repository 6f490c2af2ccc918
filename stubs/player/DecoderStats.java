// Stand-in for media3 DecoderCounters.
package player;

public final class DecoderStats {
}
