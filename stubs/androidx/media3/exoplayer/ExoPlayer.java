// Stand-in for the media3 ExoPlayer interface.
package androidx.media3.exoplayer;

public interface ExoPlayer {
}
