/*
 * Runs the collection switch once and completes the task source: with null when the call returns,
 * or with its exception, which the task's listener then turns into an error reply.
 */
package app.analytics

import com.google.android.gms.tasks.TaskCompletionSource

/** Turns analytics collection on or off. */
class BoolTask(val plugin: AnalyticsPlugin, val enabled: Boolean, val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        try {
            plugin.analytics.setAnalyticsCollectionEnabled(enabled)
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
