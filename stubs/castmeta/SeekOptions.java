// Stand-in for the Cast SDK's MediaSeekOptions.
package castmeta;

public class SeekOptions {
    public final long position;
    /** 0 unchanged, 1 play, 2 pause. */
    public final int resumeState;

    public SeekOptions(long position, int resumeState) {
        this.position = position;
        this.resumeState = resumeState;
    }
}
