/*
 * Immutable description of one way to play a stream: a label, an optional mime type and two force
 * flags, all fixed by the constructor from a flag mask. equals, hashCode and toString cover all
 * four fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStrategy {
    public final String label;
    public final String mimeType;
    public final boolean forceHls;
    public final boolean forceProgressive;

    /**
     * Flag bit 2 drops the mime type; bits 4 and 8 clear forceHls and forceProgressive.
     */
    public PlaybackStrategy(String label, int flags, String mimeType) {
        // Example: flags = 6 (bits 2 and 4) gives mimeType null, forceHls false and forceProgressive
        // true. flags = 0 keeps the mime type and sets both flags true. Bit 1 and bits above 8 are
        // ignored.
        int dropMimeType = flags & 2;
        String resolvedMimeType = mimeType;
        if (dropMimeType != 0) {
            resolvedMimeType = null;
        }
        // A clear bit means the flag is forced, so a caller opts out of each force by setting its
        // bit.
        boolean hls = (flags & 4) == 0;
        boolean progressive = (flags & 8) == 0;
        this.label = label;
        this.mimeType = resolvedMimeType;
        this.forceHls = hls;
        this.forceProgressive = progressive;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackStrategy)) {
            return false;
        }
        PlaybackStrategy other = (PlaybackStrategy) obj;
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        // mimeType can be null because bit 2 drops it; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.mimeType, other.mimeType)) {
            return false;
        }
        if (this.forceHls != other.forceHls) {
            return false;
        }
        return this.forceProgressive == other.forceProgressive;
    }

    public final int hashCode() {
        // label is dereferenced here, so hashCode needs a non-null label, unlike mimeType.
        int result = this.label.hashCode() * 31;
        String mimeType = this.mimeType;
        // A null mimeType hashes as 0, and the fields are combined in the same order that equals
        // compares them.
        return Boolean.hashCode(this.forceProgressive) + ((Boolean.hashCode(this.forceHls) + ((result + (mimeType == null ? 0 : mimeType.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaybackStrategy(label=");
        sb.append(this.label);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", forceHls=");
        sb.append(this.forceHls);
        sb.append(", forceProgressive=");
        sb.append(this.forceProgressive);
        sb.append(")");
        return sb.toString();
    }
}
