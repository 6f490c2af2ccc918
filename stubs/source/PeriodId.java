// Stand-in for media3 MediaSource.MediaPeriodId.
package source;

import java.util.Objects;

public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }

    /** A single-source player has no ad periods. */
    public boolean isAd() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) obj).periodUid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(periodUid);
    }
}
