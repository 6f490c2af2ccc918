/*
 * Passes the timeout to the analytics session setting, then completes the task source with null,
 * or with the exception if the call throws.
 */
package app.tasks

import app.analytics.AnalyticsPlugin
import com.google.android.gms.tasks.TaskCompletionSource

/** Sets the analytics session timeout, in milliseconds. */
class LongTask(val plugin: AnalyticsPlugin, val timeout: Long, val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        try {
            plugin.analytics.setSessionTimeoutDuration(timeout)
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
