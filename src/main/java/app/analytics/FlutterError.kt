package app.analytics

/** An error sent back to Dart as its code, message and details. */
class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
