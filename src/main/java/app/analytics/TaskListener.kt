/*
 * Turns a finished task into a Result for the reply callback: success carries the task's value,
 * failure becomes a FlutterError with code firebase_analytics and the exception's message, or a
 * fixed text when there is none, so the original exception type is not sent.
 */
package app.analytics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Turns the finished work of host method [method] into its reply. */
class TaskListener(val plugin: AnalyticsPlugin, val method: Int, val completion: ReplyCallback) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            completion(Result.success(task.result))
        } else {
            val message = task.exception?.message ?: "An unknown error occurred"
            completion(Result.failure(FlutterError("firebase_analytics", message, null)))
        }
    }
}
