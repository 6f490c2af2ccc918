/*
 * Handles one analytics channel message per call: `kind` picks the operation and `call` is read as
 * a positional list. Most branches follow one pattern. They cast `plugin` to AnalyticsPlugin,
 * create a TaskCompletionSource, run a task object holding it on
 * FlutterFirebasePlugin.cachedThreadPool, and attach a TaskListener that forwards the outcome to a
 * ReplyCallback wrapping `callback`. Kinds 4 and 5 queue no work and reply at once with an
 * unimplemented FlutterError. The numbers passed to ReplyCallback, TaskListener and the task
 * classes are handed on unchanged.
 */
package app.analytics

import app.common.StringTask
import app.dispatch.DeferredTask
import app.tasks.LongTask
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

/**
 * Trata as mensagens do canal de analytics: `kind` escolhe a operação, cujos argumentos
 * vêm da lista recebida e cujo trabalho roda no pool do FlutterFirebasePlugin.
 */
class AnalyticsCallHandler(val plugin: PluginBinding, val kind: Int) : V4.b_2 {
    /**
     * Kinds 1, 2 and 9 never read `call`. Every other kind casts it to a List, so a non-list
     * throws ClassCastException before any reply is sent.
     */
    override fun k(call: Any?, callback: T.a_2) {
        // Any kind outside 0–10, including negative values, falls to the else branch.
        when (kind) {
            0 -> {
                // The nullable cast lets element 0 be null, so a null map reaches MapTask instead
                // of failing here.
                val parameters = (call as List<Any?>)[0] as Map<String, Any?>?
                val completion = ReplyCallback(callback, 0)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    // The task is submitted before the listener is attached. A Play services Task
                    // still calls a listener added after it completes, so a task that finishes
                    // quickly does not lose its reply.
                    FlutterFirebasePlugin.cachedThreadPool.execute(MapTask(analyticsPlugin, parameters, source))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 7, completion))
                }
            }
            // This branch differs from kind 2 only in the numbers given to PlainTask,
            // ReplyCallback and TaskListener.
            1 -> {
                val completion = ReplyCallback(callback, 10)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(PlainTask(source, analyticsPlugin, 1))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 5, completion))
                }
            }
            2 -> {
                val completion = ReplyCallback(callback, 4)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(PlainTask(source, analyticsPlugin, 0))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 2, completion))
                }
            }
            3 -> {
                // Unlike kind 0, this cast is non-null, so a null first element throws here.
                // MapTask receives the map first and a trailing number, a different argument order
                // from kind 0.
                val event = (call as List<Any?>)[0] as Map<String, Any?>
                val completion = ReplyCallback(callback, 3)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(MapTask(event, analyticsPlugin, source, 2))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 9, completion))
                }
            }
            // Kinds 4 and 5 still cast their first element, so a malformed call throws instead of
            // replying. A well-formed one gets a failure Result with code "unimplemented",
            // delivered synchronously without using the thread pool.
            4 -> {
                val options = (call as List<Any?>)[0] as Map<String, String?>
                val completion = ReplyCallback(callback, 9)
                val error = FlutterError(
                    "unimplemented",
                    "initiateOnDeviceConversionMeasurement is only available on iOS."
                )
                completion(Result.failure(error))
            }
            5 -> {
                val transactionId = (call as List<Any?>)[0] as String
                val completion = ReplyCallback(callback, 2)
                val error = FlutterError(
                    "unimplemented",
                    "logTransaction is only available on iOS."
                )
                completion(Result.failure(error))
            }
            // The token may be null and is forwarded unchanged to StringTask.
            6 -> {
                val token = (call as List<Any?>)[0] as String?
                val completion = ReplyCallback(callback, 1)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(StringTask(2, analyticsPlugin, token, source))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 3, completion))
                }
            }
            7 -> {
                // Element 0 must be a non-null String, while element 1 may be null.
                val args = call as List<Any?>
                val name = args[0] as String
                val params = args[1] as String?
                val completion = ReplyCallback(callback, 7)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(DeferredTask(analyticsPlugin, name, params, source, 5))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 0, completion))
                }
            }
            8 -> {
                val enabled = (call as List<Any?>)[0] as Boolean
                val completion = ReplyCallback(callback, 5)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(BoolTask(analyticsPlugin, enabled, source))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 1, completion))
                }
            }
            9 -> {
                val completion = ReplyCallback(callback, 11)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(PlainTask(analyticsPlugin, source))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 8, completion))
                }
            }
            10 -> {
                // The element must arrive boxed as a Long, because a boxed Integer fails this
                // cast.
                val seconds = (call as List<Any?>)[0] as Long
                val completion = ReplyCallback(callback, 8)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(LongTask(analyticsPlugin, seconds, source))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 4, completion))
                }
            }
            else -> {
                // Values in the map may be null, but the map itself may not.
                val data = (call as List<Any?>)[0] as Map<String, Boolean?>
                val completion = ReplyCallback(callback, 6)
                (plugin as AnalyticsPlugin).let { analyticsPlugin ->
                    val source = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(MapTask(data, analyticsPlugin, source, 1))
                    source.task.addOnCompleteListener(TaskListener(analyticsPlugin, 6, completion))
                }
            }
        }
    }
}
