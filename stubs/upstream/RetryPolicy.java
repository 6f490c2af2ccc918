// Stand-in for media3 DefaultLoadErrorHandlingPolicy.
package upstream;

public final class RetryPolicy {
    public final int minLoadableRetryCount;

    public RetryPolicy(int minLoadableRetryCount) {
        this.minLoadableRetryCount = minLoadableRetryCount;
    }

    /** How many times a failed load is retried before its error is final (3 when unset). */
    public int getMinimumLoadableRetryCount() {
        return minLoadableRetryCount == -1 ? 3 : minLoadableRetryCount;
    }

    /** Delay before retry number errorCount: a second per error so far, at most five. */
    public long getRetryDelayMs(int errorCount) {
        return Math.min(errorCount * 1000L, 5000L);
    }
}
