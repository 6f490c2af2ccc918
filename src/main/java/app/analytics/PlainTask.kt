/*
 * Runs an argument-free analytics call and completes the task source with its result: the session
 * id, the app instance id, or null after resetting the data; an exception completes it as failed.
 * The short constructor always picks the reset.
 */
package app.analytics

import com.google.android.gms.tasks.TaskCompletionSource

/** Analytics work without arguments: kind 0 the session id, 1 the app instance id, 2 resets the data. */
class PlainTask(val source: TaskCompletionSource<Any?>, val plugin: AnalyticsPlugin, val kind: Int) : Runnable {
    constructor(plugin: AnalyticsPlugin, source: TaskCompletionSource<Any?>) : this(source, plugin, 2)

    override fun run() {
        try {
            source.setResult(
                when (kind) {
                    0 -> plugin.analytics.sessionId
                    1 -> plugin.analytics.appInstanceId
                    else -> {
                        plugin.analytics.resetAnalyticsData()
                        null
                    }
                }
            )
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
