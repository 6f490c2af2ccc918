// Stand-in for media3 ExoPlayerImplInternal.PlaybackInfoUpdate.
package playback;

public final class PlaybackUpdate {
    public int acks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    /** An engine.PlaybackState. */
    public Object state;
}
