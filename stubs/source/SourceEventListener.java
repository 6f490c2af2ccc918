// Stand-in for media3 MediaSourceEventListener.
package source;

public interface SourceEventListener {
    void onFormatChanged(int windowIndex, PeriodId periodId, LoadInfo loadInfo);
}
