package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The Firebase Analytics plugin. On engine start it takes the analytics instance and sets up one
 * message channel per handler kind, each answered by [AnalyticsCallHandler].
 */
class AnalyticsPlugin : FlutterPlugin, PluginBinding {
    lateinit var analytics: FirebaseAnalytics

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        analytics = FirebaseAnalytics.getInstance(binding.applicationContext)
        METHODS.forEachIndexed { kind, method ->
            BasicMessageChannel(binding.binaryMessenger, CHANNEL_PREFIX + method)
                .setMessageHandler(AnalyticsCallHandler(this, kind))
        }
    }

    companion object {
        const val CHANNEL_PREFIX =
            "dev.flutter.pigeon.firebase_analytics_platform_interface.FirebaseAnalyticsHostApi."

        /** Channel method names, indexed by handler kind; the last one is the handler's else branch. */
        val METHODS = listOf(
            "setDefaultEventParameters", "getAppInstanceId", "getSessionId", "logEvent",
            "initiateOnDeviceConversionMeasurement", "logTransaction", "setUserId", "setUserProperty",
            "setAnalyticsCollectionEnabled", "resetAnalyticsData", "setSessionTimeoutDuration", "setConsent"
        )
    }
}
