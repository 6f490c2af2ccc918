/*
 * Each task runs one analytics call chosen by kind and completes its task source with null, or
 * with any exception thrown on the way, including bad map content. Kinds 1 and 2 read the map
 * without a null check, so a null map ends as an exception on the source.
 */
package app.analytics

import android.os.Bundle
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Analytics work that takes a map: kind 0 sets the default event parameters, 1 the consent,
 * 2 logs an event (`eventName`, `parameters`).
 */
class MapTask(
    val map: Map<String, *>?,
    val plugin: AnalyticsPlugin,
    val source: TaskCompletionSource<Any?>,
    val kind: Int
) : Runnable {
    /**
     * The map-first-argument order of the main constructor is swapped here, and kind 0 is fixed.
     */
    constructor(plugin: AnalyticsPlugin, parameters: Map<String, Any?>?, source: TaskCompletionSource<Any?>) :
        this(parameters, plugin, source, 0)

    override fun run() {
        try {
            when (kind) {
                // A null map passes null parameters to the analytics call.
                0 -> plugin.analytics.setDefaultEventParameters(map?.let { toBundle(it) })
                1 -> {
                    val consent = LinkedHashMap<String, String>()
                    for ((key, type) in CONSENT_TYPES) {
                        // Only keys present with a Boolean count, so {"adStorageConsentGranted":
                        // true} yields AD_STORAGE GRANTED; a missing or null key leaves that
                        // consent type out, and a non-Boolean value throws.
                        val granted = map!![key] as Boolean? ?: continue
                        consent[type] = if (granted) "GRANTED" else "DENIED"
                    }
                    plugin.analytics.setConsent(consent)
                }
                else -> {
                    val name = map!!["eventName"] as String
                    // Parameters may be missing; then the event is logged without a bundle.
                    val parameters = map["parameters"] as Map<String, *>?
                    plugin.analytics.logEvent(name, parameters?.let { toBundle(it) })
                }
            }
            source.setResult(null)
        } catch (e: Exception) {
            source.setException(e)
        }
    }

    companion object {
        private val CONSENT_TYPES = mapOf(
            "adStorageConsentGranted" to "AD_STORAGE",
            "analyticsStorageConsentGranted" to "ANALYTICS_STORAGE",
            "adPersonalizationSignalsConsentGranted" to "AD_PERSONALIZATION",
            "adUserDataConsentGranted" to "AD_USER_DATA"
        )

        /**
         * Converts values recursively: Int widens to a long entry, a nested map becomes a nested
         * bundle, and a list must hold maps only, each made into a bundle; any other type throws,
         * which run() reports through the source.
         */
        fun toBundle(map: Map<String, *>): Bundle {
            val bundle = Bundle()
            for ((key, value) in map) {
                when (value) {
                    null -> bundle.putString(key, null)
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putLong(key, value.toLong())
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Map<*, *> -> bundle.putParcelable(key, toBundle(value as Map<String, *>))
                    is Iterable<*> -> bundle.putParcelableArrayList(
                        key, value.mapTo(ArrayList()) { toBundle(it as Map<String, *>) }
                    )
                    else -> throw IllegalArgumentException("Unsupported value type: " + value.javaClass.simpleName)
                }
            }
            return bundle
        }
    }
}
