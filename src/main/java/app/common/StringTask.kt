package app.common

import app.analytics.AnalyticsPlugin
import com.google.android.gms.tasks.TaskCompletionSource

/** Work that takes one string; kind 2 sets the analytics user id (null clears it). */
class StringTask(val kind: Int, val owner: Any, val value: String?, val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        try {
            (owner as AnalyticsPlugin).analytics.setUserId(value)
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
