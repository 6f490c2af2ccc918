package app.analytics

import android.util.Log

/**
 * Sends one call's outcome on the message channel's reply: a success as `[value]`, a failure as
 * `[code, message, details]`. [method] tells which host method the reply belongs to.
 */
class ReplyCallback(val reply: T.a_2, val method: Int) {
    operator fun invoke(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        reply.a(if (error == null) listOf(result.getOrNull()) else wrapError(error))
    }

    private fun wrapError(error: Throwable): List<Any?> =
        if (error is FlutterError) {
            listOf(error.code, error.message, error.details)
        } else {
            listOf(
                error.javaClass.simpleName,
                error.toString(),
                "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
            )
        }
}
