/*
 * Dispatches Flutter method-channel calls from the main activity to native Android work, picking
 * one of three method groups by the `kind` value fixed at construction. Kind 0 starts the native
 * or an external player through intents, reads stored progress, reads and writes player settings
 * in the "classe_play_native" preferences file, and drains telemetry from a separate
 * "cp_playback_telemetry" file. Kind 1 reports device facts and opens a text-input dialog on TV.
 * Any other kind answers only the picture-in-picture support query. Unknown method names get
 * notImplemented in every group, and the TV dialog path replies through the dialog, not directly
 * here.
 */
package app.player

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import com.example.classe_play.MainActivity
import com.example.classe_play.NativePlayerActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONArray
import org.json.JSONObject

// Handlers de MethodChannel da MainActivity: um único handler despacha pelo campo `kind`.
class NativePlayerChannelHandler(
    val activity: MainActivity,
    // 0 = player nativo, 1 = TV/dispositivo, demais valores = PiP.
    val kind: Int,
) : MethodChannel.MethodCallHandler {
    /**
     * `kind` is checked on every call, so a method is only found in its own group: for example,
     * "isPipSupported" sent to a handler built with kind 0 falls through to notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> when (call.method) {
                "getNativeProgress" -> {
                    // Converte o JSON salvo em listas/mapas; objetos aninhados viram mapas de strings.
                    try {
                        // A missing key falls back to "[]", and the elvis guard covers a null
                        // return, so a fresh install yields an empty list rather than an error.
                        val raw = activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
                            .getString("native_progress", "[]") ?: "[]"
                        // Malformed stored JSON throws here and is caught below, which turns it
                        // into an empty list.
                        val entries = JSONArray(raw)
                        val progress = ArrayList<Map<String, Any?>>()
                        for (index in 0 until entries.length()) {
                            // Entries that are not JSON objects, such as a bare number, are
                            // skipped rather than failing the whole read.
                            val entry = entries.optJSONObject(index) ?: continue
                            // LinkedHashMap keeps keys in the order the JSONObject iterator
                            // returns them.
                            val item = LinkedHashMap<String, Any?>()
                            val keys = entry.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val value = entry.opt(key)
                                // Only one level of nesting is flattened, and its values go
                                // through optString. For example, {"meta":{"n":3}} becomes meta ->
                                // {"n" -> "3"}, so nested numbers reach Dart as strings.
                                if (value is JSONObject) {
                                    val nested = LinkedHashMap<String, String>()
                                    val nestedKeys = value.keys()
                                    while (nestedKeys.hasNext()) {
                                        val nestedKey = nestedKeys.next()
                                        nested[nestedKey] = value.optString(nestedKey)
                                    }
                                    item[key] = nested
                                    continue
                                }
                                // Top-level non-object values are passed through as org.json
                                // returned them.
                                item[key] = value
                            }
                            progress.add(item)
                        }
                        result.success(progress)
                    } catch (e: Exception) {
                        // Any failure during the read or conversion is reported as success with an
                        // empty list, so the caller never receives an error from this method.
                        result.success(emptyList<Any>())
                    }
                }

                "launchNativePlayer" -> {
                    // A missing mediaId becomes an empty string; only the URL is checked for
                    // blankness below.
                    val mediaId = call.argument<String>("mediaId").orEmpty()
                    val url = call.argument<String>("url").orEmpty()
                    // Title and type fall back to fixed labels when the caller omits them.
                    val title = call.argument<String>("title") ?: "Classe Play"
                    val type = call.argument<String>("type") ?: "unknown"
                    val group = call.argument<String>("group")
                    // Read as Int, with 0 when absent; the value is forwarded unchanged as the
                    // start position extra.
                    val startPositionMs = call.argument<Int>("startPositionMs") ?: 0
                    // Headers travel as JSON text. An absent argument becomes an empty object "{}"
                    // and is not parsed here.
                    val headersJson = call.argument<String>("headersJson") ?: "{}"
                    val epgJson = call.argument<String>("epgJson")
                    val seriesId = call.argument<String>("seriesId")
                    val episodeQueueJson = call.argument<String>("episodeQueueJson")
                    // Kept nullable so that the extra is only added when the caller supplied an
                    // index (see the check below).
                    val episodeIndex = call.argument<Int>("episodeIndex")
                    val isPremium = call.argument<Boolean>("isPremium") ?: false
                    val zapEnabled = call.argument<Boolean>("zapEnabled") ?: false
                    val zapContextJson = call.argument<String>("zapContextJson")
                    val logTag = activity.logTag
                    // queueSize is used only in the two log lines. Blank or unparsable queue JSON
                    // counts as 0; "[{},{}]" gives 2.
                    val queueSize = if (episodeQueueJson != null && !episodeQueueJson.isBlank()) {
                        try {
                            JSONArray(episodeQueueJson).length()
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        0
                    }
                    // EP_HANDOFF_DIAGNOSTIC_LOG_START
                    Log.d(
                        logTag,
                        "EP_HANDOFF_MAIN_ACTIVITY_IN type=$type seriesIdPresent=${!seriesId.isNullOrBlank()} queueSize=$queueSize episodeIndex=${episodeIndex ?: -1}",
                    )
                    // EP_HANDOFF_DIAGNOSTIC_LOG_END

                    if (url.isBlank()) {
                        // A blank URL is reported as an error before any intent is built.
                        // launchExternalPlayer instead answers false for the same case.
                        result.error("missing_url", "URL vazia para o player Android nativo.", null)
                        return
                    }

                    // Every argument is copied under a fixed "extra_" key. Nullable strings such
                    // as group, epg, seriesId, queue and zap context are put even when null.
                    val intent = Intent(activity, NativePlayerActivity::class.java).apply {
                        putExtra("extra_media_id", mediaId)
                        putExtra("extra_url", url)
                        putExtra("extra_title", title)
                        putExtra("extra_media_type", type)
                        putExtra("extra_group", group)
                        putExtra("extra_start_position_ms", startPositionMs)
                        putExtra("extra_headers_json", headersJson)
                        putExtra("extra_epg", epgJson)
                        putExtra("extra_series_id", seriesId)
                        putExtra("extra_episode_queue_json", episodeQueueJson)
                        putExtra("extra_is_premium", isPremium)
                        putExtra("extra_zap_enabled", zapEnabled)
                        putExtra("extra_zap_context_json", zapContextJson)
                        // The index extra is omitted when absent, so a reader using getIntExtra
                        // sees its own default. The log below uses -1 for that case.
                        if (episodeIndex != null) {
                            putExtra("extra_episode_index", episodeIndex)
                        }
                    }
                    // EP_HANDOFF_DIAGNOSTIC_LOG_START
                    Log.d(
                        logTag,
                        "EP_HANDOFF_MAIN_ACTIVITY_INTENT type=$type seriesIdPresent=${intent.hasExtra("extra_series_id")} queueSize=$queueSize episodeIndex=${intent.getIntExtra("extra_episode_index", -1)}",
                    )
                    // EP_HANDOFF_DIAGNOSTIC_LOG_END
                    activity.startActivity(intent)
                    // Success means only that startActivity returned without throwing, not that
                    // playback began. An exception from startActivity is not caught on this path.
                    result.success(true)
                }

                "launchExternalPlayer" -> {
                    // A missing or blank URL answers false (not an error) and launches nothing.
                    val url = call.argument<String>("url").orEmpty()
                    val headersJson = call.argument<String>("headersJson") ?: "{}"
                    if (url.isBlank()) {
                        result.success(false)
                        return
                    }

                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(Uri.parse(url), "video/*")
                            // NEW_TASK and CLEAR_TOP are added together on this primary intent;
                            // the fallback below adds only NEW_TASK.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                            // Headers are copied into a string Bundle under the "headers" extra.
                            // Non-string values are converted by optString, so {"X-Id":7} is sent
                            // as "7".
                            val extras = Bundle()
                            // Invalid headersJson throws JSONException here, before startActivity,
                            // which sends control to the fallback that drops both the MIME type
                            // and the headers.
                            val headers = org.json.JSONObject(headersJson)
                            val keys = headers.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val value = headers.optString(key)
                                extras.putString(key, value)
                            }

                            putExtra("headers", extras)
                        }
                        // If no activity accepts the typed intent, the exception from
                        // startActivity also leads to the fallback.
                        activity.startActivity(intent)
                        result.success(true)
                    } catch (e: Exception) {
                        // Sem tipo/headers: tenta abrir só a URL.
                        try {
                            // Without a MIME type, the intent is resolved by the URI alone, so a
                            // handler for the URL scheme may match where no video handler did.
                            val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            activity.startActivity(fallbackIntent)
                            result.success(true)
                        } catch (fallbackError: Exception) {
                            // Both attempts failed, so the call answers false and still does not
                            // report an error.
                            result.success(false)
                        }
                    }
                }

                "getSportsModePolicy" -> {
                    // The policy defaults to "auto" and is returned as stored, without the
                    // whitelist check that the profile getter applies.
                    val prefs = activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
                    result.success(prefs.getString("native_sports_mode_policy", "auto") ?: "auto")
                }

                "setSportsModePolicy" -> {
                    // A missing argument becomes "" and maps to "auto" below.
                    val requestedPolicy = call.argument<String>("policy").orEmpty()
                    // The match is exact and case-sensitive: "on" and "off" are kept, while "ON"
                    // or any other value becomes "auto".
                    val policy = when (requestedPolicy) {
                        "on", "off" -> requestedPolicy
                        else -> "auto"
                    }
                    // Setting any policy also resets the sports profile to "stability". Both
                    // writes go into one editor, so they are applied together.
                    activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
                        .edit()
                        .putString("native_sports_mode_policy", policy)
                        .putString("native_sports_profile", "stability")
                        .apply()
                    result.success(true)
                }

                "getSportsProfile" -> {
                    // The stored profile is checked against the same three names on read, so an
                    // unknown stored value is reported as "stability".
                    val stored = activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
                        .getString("native_sports_profile", "stability")
                        .orEmpty()
                    result.success(
                        if (stored in listOf("stability", "antispoiler", "economy")) stored else "stability",
                    )
                }

                "setSportsProfile" -> {
                    val requested = call.argument<String>("profile").orEmpty()
                    // Unrecognized or missing profiles are stored as "stability", matching the
                    // read-side whitelist.
                    val profile = if (requested in listOf("stability", "antispoiler", "economy")) requested else "stability"
                    activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
                        .edit()
                        .putString("native_sports_profile", profile)
                        .apply()
                    result.success(true)
                }

                "setNativeTunables" -> {
                    // Only arguments present in the call are written, and absent keys keep their
                    // previous stored values. A value of the wrong type, such as a String for a
                    // Number key, throws ClassCastException before apply, so the whole batch is
                    // dropped and the call answers false.
                    try {
                        val editor = activity.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE).edit()
                        call.argument<Boolean>("native_live_resilient_retry")?.let { editor.putBoolean("native_live_resilient_retry", it) }
                        // Number accepts both Int and Long from Dart. toInt truncates fractions,
                        // so 3.9 is stored as 3.
                        call.argument<Number>("native_live_max_attempts")?.let { editor.putInt("native_live_max_attempts", it.toInt()) }
                        call.argument<Boolean>("native_live_resync_enabled")?.let { editor.putBoolean("native_live_resync_enabled", it) }
                        // Millisecond durations here are stored as Long while buffer sizes below
                        // are stored as Int; the stored type must match the getter a reader uses
                        // on that key.
                        call.argument<Number>("native_live_resync_threshold_ms")?.let { editor.putLong("native_live_resync_threshold_ms", it.toLong()) }
                        call.argument<Number>("native_live_resync_cooldown_ms")?.let { editor.putLong("native_live_resync_cooldown_ms", it.toLong()) }
                        call.argument<Number>("native_rebuffer_overlay_debounce_ms")?.let {
                            editor.putLong("native_rebuffer_overlay_debounce_ms", it.toLong())
                        }
                        call.argument<Boolean>("native_gentle_reconnect_enabled")?.let {
                            editor.putBoolean("native_gentle_reconnect_enabled", it)
                        }
                        call.argument<Number>("native_gentle_reconnect_max_attempts")?.let {
                            editor.putInt("native_gentle_reconnect_max_attempts", it.toInt())
                        }
                        call.argument<Number>("native_gentle_reconnect_base_ms")?.let {
                            editor.putLong("native_gentle_reconnect_base_ms", it.toLong())
                        }
                        call.argument<Number>("native_gentle_reconnect_max_backoff_ms")?.let {
                            editor.putLong("native_gentle_reconnect_max_backoff_ms", it.toLong())
                        }
                        call.argument<Number>("native_gentle_reconnect_jitter_ms")?.let {
                            editor.putLong("native_gentle_reconnect_jitter_ms", it.toLong())
                        }
                        call.argument<Boolean>("native_err_http_status_detail")?.let { editor.putBoolean("native_err_http_status_detail", it) }
                        call.argument<Number>("native_antispoiler_min_buffer_ms")?.let { editor.putInt("native_antispoiler_min_buffer_ms", it.toInt()) }
                        call.argument<Number>("native_antispoiler_max_buffer_ms")?.let { editor.putInt("native_antispoiler_max_buffer_ms", it.toInt()) }
                        call.argument<Number>("native_antispoiler_live_target_offset_ms")?.let { editor.putLong("native_antispoiler_live_target_offset_ms", it.toLong()) }
                        call.argument<Number>("native_stability_min_buffer_ms")?.let { editor.putInt("native_stability_min_buffer_ms", it.toInt()) }
                        call.argument<Number>("native_stability_max_buffer_ms")?.let { editor.putInt("native_stability_max_buffer_ms", it.toInt()) }
                        call.argument<Number>("native_target_buffer_bytes")?.let { editor.putInt("native_target_buffer_bytes", it.toInt()) }
                        call.argument<Number>("native_antispoiler_fallback_rebuffers")?.let { editor.putInt("native_antispoiler_fallback_rebuffers", it.toInt()) }
                        call.argument<Boolean>("native_live_perf_log_enabled")?.let { editor.putBoolean("native_live_perf_log_enabled", it) }
                        call.argument<Number>("native_live_resume_after_rebuffer_ms")?.let { editor.putInt("native_live_resume_after_rebuffer_ms", it.toInt()) }
                        call.argument<Boolean>("native_stability_live_config_enabled")?.let { editor.putBoolean("native_stability_live_config_enabled", it) }
                        call.argument<Number>("native_stability_live_target_offset_ms")?.let { editor.putLong("native_stability_live_target_offset_ms", it.toLong()) }
                        call.argument<Boolean>("native_live_resync_relative_enabled")?.let { editor.putBoolean("native_live_resync_relative_enabled", it) }
                        // The percentage is stored as a Long, so a fractional value such as 12.5
                        // becomes 12.
                        call.argument<Number>("native_live_resync_window_pct")?.let { editor.putLong("native_live_resync_window_pct", it.toLong()) }
                        call.argument<Boolean>("native_rebuffer_count_after_first_frame")?.let {
                            editor.putBoolean("native_rebuffer_count_after_first_frame", it)
                        }
                        call.argument<Boolean>("native_live_offset_fallback_enabled")?.let {
                            editor.putBoolean("native_live_offset_fallback_enabled", it)
                        }
                        // The fill mode string is stored without validation.
                        call.argument<String>("native_player_fill_mode")?.let {
                            editor.putString("native_player_fill_mode", it)
                        }
                        (call.argument<Any>("native_player_smart_edge_pct") as? Number)
                            ?.let {
                                editor.putFloat(
                                    "native_player_smart_edge_pct",
                                    it.toFloat(),
                                )
                            }
                        (call.argument<Any>("native_player_fill_toggle_enabled") as? Boolean)
                            ?.let { editor.putBoolean("native_player_fill_toggle_enabled", it) }
                        // A single apply commits all queued writes at once and writes them to disk
                        // asynchronously.
                        editor.apply()
                        result.success(true)
                    } catch (e: Exception) {
                        result.success(false)
                    }
                }

                "drainPlaybackTelemetry" -> {
                    // Telemetry lives in its own preferences file, separate from the player
                    // settings.
                    val prefs = activity.getSharedPreferences("cp_playback_telemetry", Context.MODE_PRIVATE)
                    // The payload is returned as raw JSON text, not parsed into lists. An empty
                    // store yields "[]".
                    val payload = prefs.getString("sessions", "[]") ?: "[]"
                    // Removing the key after reading makes this a drain, so a second call with no
                    // new sessions in between returns "[]".
                    prefs.edit().remove("sessions").apply()
                    result.success(payload)
                }

                else -> result.notImplemented()
            }
            1 -> when (call.method) {
                "getDeviceProfile" -> {
                    // isTv is always present. The memory and GL fields are added only if the whole
                    // try block succeeds.
                    val profile = HashMap<String, Any>()
                    profile["isTv"] = activity.isTelevision()
                    try {
                        val activityManager =
                            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(memoryInfo)
                        // Integer division truncates to whole megabytes: 3,221,225,472 bytes /
                        // 1,048,576 = 3072.
                        profile["totalMemMb"] = (memoryInfo.totalMem / (1024L * 1024L)).toInt()
                        profile["isLowRamDevice"] = activityManager.isLowRamDevice
                        val configurationInfo = activityManager.deviceConfigurationInfo
                        // reqGlEsVersion: versão major na metade alta do int (ex.: 0x00030001 = GLES 3.1).
                        profile["glEsMajor"] = (configurationInfo.reqGlEsVersion shr 16) and 0xFFFF
                    } catch (_: Exception) {
                        // em caso de erro, os campos de memória/GL ficam fora do mapa
                    }
                    // The map is sent whether or not the optional fields were filled in, so the
                    // caller must treat them as possibly absent.
                    result.success(profile)
                }
                "getAndroidId" -> {
                    // Any exception from the settings lookup is turned into null, so the caller
                    // may receive null.
                    val androidId = try {
                        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (_: Exception) { null }
                    // The answer can be null both when the lookup failed and when the setting
                    // returned null.
                    result.success(androidId)
                }
                "isTelevisionDevice" -> result.success(activity.isTelevision())

                "promptTvTextInput" -> {
                    // On non-TV devices the call answers null at once and no dialog is shown.
                    if (!activity.isTelevision()) {
                        result.success(null)
                        return
                    }
                    // Every dialog argument except hint has a default, so a call with no arguments
                    // still opens a usable dialog on TV.
                    val title = call.argument<String>("title") ?: "Editar campo"
                    val hint = call.argument<String>("hint")
                    val initialValue = call.argument<String>("initialValue") ?: ""
                    val obscureText = call.argument<Boolean>("obscureText") ?: false
                    val keyboardTypeArg = call.argument<String>("keyboardType") ?: "text"
                    val confirmLabel = call.argument<String>("confirmLabel") ?: "Salvar"
                    val cancelLabel = call.argument<String>("cancelLabel") ?: "Cancelar"

                    // Dialog work must run on the UI thread. No reply is sent on this path; result
                    // is handed to TextInputDialog.
                    activity.runOnUiThread(
                        TextInputDialog(
                            activity,
                            keyboardTypeArg,
                            title,
                            confirmLabel,
                            cancelLabel,
                            initialValue,
                            hint,
                            obscureText,
                            result,
                        ),
                    )
                }
                else -> result.notImplemented()
            }
            else -> when (call.method) {
                "isPipSupported" -> {
                    // All three conditions must hold. hasSystemFeature is only evaluated on API 26
                    // or later, and TV devices report false even when the feature is declared.
                    val supported =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            activity.packageManager.hasSystemFeature(
                                PackageManager.FEATURE_PICTURE_IN_PICTURE,
                            ) &&
                            !activity.isTelevision()
                    // The answer is a plain Boolean, and no PiP mode is entered here.
                    result.success(supported)
                }
                else -> result.notImplemented()
            }
        }
    }
}
