// Stand-in for media3 MediaMetadata.
package media;

public final class EntryMetadata {
    public static final EntryMetadata EMPTY = new EntryMetadata();
}
