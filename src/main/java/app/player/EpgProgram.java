/*
 * Immutable guide entry holding a title and start and end times in milliseconds; PeriodicTask
 * compares endMs with System.currentTimeMillis to decide when the current entry is over.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class EpgProgram {
    public final String title;
    public final long startMs;
    public final long endMs;

    public EpgProgram(long startMs, long endMs, String title) {
        // A null title throws here, and equals and hashCode then rely on the title being non-null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgProgram)) {
            return false;
        }
        EpgProgram other = (EpgProgram) obj;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (startMs != other.startMs) {
            return false;
        }
        return endMs == other.endMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(endMs) + ((Long.hashCode(startMs) + (title.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EpgProgram(title=" + title + ", startMs=" + startMs + ", endMs=" + endMs + ")";
    }
}
