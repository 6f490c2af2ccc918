package app.analytics

import com.google.android.gms.tasks.TaskCompletionSource

/** Analytics work without arguments: kind 0 the session id, 1 the app instance id, 2 resets the data. */
class PlainTask(val kind: Int, val plugin: AnalyticsPlugin, val source: TaskCompletionSource<Any?>) : Runnable {
    constructor(source: TaskCompletionSource<Any?>, plugin: AnalyticsPlugin, kind: Int) : this(kind, plugin, source)

    constructor(plugin: AnalyticsPlugin, source: TaskCompletionSource<Any?>) : this(2, plugin, source)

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
