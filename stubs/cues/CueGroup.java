// Stand-in for media3 CueGroup.
package cues;

public final class CueGroup {
    public static final CueGroup EMPTY = new CueGroup();
}
