// Stand-in for media3 MediaSource.MediaPeriodId.
package source;

import java.util.Objects;

public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
        this.adGroupIndex = -1;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) obj).periodUid)
                && adGroupIndex == ((PeriodId) obj).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(periodUid) * 31 + adGroupIndex;
    }
}
