/*
 * Answers one request about the running NativePlayerActivity per invoke. `kind` chooses whether to
 * read an intent extra, parse a JSON extra, report the device type or open a dialog. Everything
 * runs inside activity.run, so intent, episodeQueue, defaultUrl and player are that activity's
 * members. Missing or malformed extras resolve to fixed fallbacks instead of throwing.
 */
package app.player

import android.app.AlertDialog
import android.content.Context
import com.example.classe_play.NativePlayerActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Valores lidos da intent da NativePlayerActivity e ações do player, escolhidos por `kind`.
 */
class PlayerExtrasSupplier(val activity: NativePlayerActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.run {
        when (kind) {
            0 -> {
                // A missing extra yields -1, and any index outside episodeQueue is also turned
                // into -1. For example, with a queue of 3 items an extra of 5 returns -1 and an
                // extra of 2 returns 2.
                val idx = intent.getIntExtra("extra_episode_index", -1)
                if (idx in episodeQueue.indices) idx else -1
            }
            1 -> intent.getBooleanExtra("extra_is_premium", false)
            // Returns the SharedPreferences object itself, not a value read from it.
            2 -> getSharedPreferences("classe_play_native", Context.MODE_PRIVATE)
            3 -> intent.getBooleanExtra("extra_zap_enabled", false)
            // Either condition is enough: a television UI mode or the leanback system feature
            // makes this true.
            4 -> {
                (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK) ==
                    android.content.res.Configuration.UI_MODE_TYPE_TELEVISION ||
                    packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)
            }
            // An absent extra becomes "" and then defaultUrl, and so does an all-whitespace id
            // such as " ".
            5 -> intent.getStringExtra("extra_media_id").orEmpty().ifBlank { defaultUrl }
            6 -> intent.getStringExtra("extra_url").orEmpty()
            7 -> intent.getStringExtra("extra_title") ?: "Classe Play"
            8 -> intent.getStringExtra("extra_media_type") ?: "unknown"
            9 -> intent.getStringExtra("extra_group")
            // The int extra is widened to Long and defaults to 0.
            10 -> intent.getIntExtra("extra_start_position_ms", 0).toLong()
            11 -> {
                // A missing extra becomes "{}", which parses to an empty map.
                val raw = intent.getStringExtra("extra_headers_json") ?: "{}"
                try {
                    val headers = JSONObject(raw)
                    buildMap<String, String>(8) {
                        val keys = headers.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = headers.optString(key)
                            // Keys whose value reads back as blank are dropped, so
                            // {"a":"x","b":""} yields only a→x.
                            if (!value.isNullOrBlank()) this[key] = value
                        }
                    }
                } catch (_: Exception) {
                    // Unparseable JSON gives an empty map instead of an exception.
                    emptyMap<String, String>()
                }
            }
            // Leading and trailing spaces are trimmed, and an absent or blank id becomes null.
            12 -> intent.getStringExtra("extra_series_id")?.trim().orEmpty().ifBlank { null }
            13 -> {
                val raw = intent.getStringExtra("extra_episode_queue_json")
                // A blank or absent extra skips parsing entirely.
                if (raw.isNullOrBlank()) {
                    emptyList<EpisodeContextItem>()
                } else {
                    try {
                        val json = JSONArray(raw)
                        buildList(10) {
                            for (i in 0 until json.length()) {
                                // Entries that are not objects, or whose trimmed id is blank, are
                                // skipped. Blank title or url become null. For example, [{"id":" a
                                // ","title":""},5,{"id":""}] yields one item with id "a" and null
                                // title and url.
                                val item = json.optJSONObject(i) ?: continue
                                val id = item.optString("id").trim()
                                if (id.isBlank()) continue
                                add(
                                    EpisodeContextItem(
                                        id,
                                        item.optString("title").trim().ifBlank { null },
                                        item.optString("url").trim().ifBlank { null },
                                    )
                                )
                            }
                        }
                    } catch (_: Exception) {
                        // Any parse failure discards the whole queue, not just the bad entry.
                        emptyList<EpisodeContextItem>()
                    }
                }
            }
            // 1 = faixas de áudio
            14 -> { showTrackDialog(1, "Áudio"); Unit }
            // 3 = faixas de legenda
            15 -> { showTrackDialog(3, "Legenda"); Unit }
            else -> {
                // Every kind above 15 or below 0 lands here.
                val speeds = floatArrayOf(0.50f, 0.75f, 1.00f, 1.25f, 1.50f, 2.00f)
                // With no player, no dialog is shown and Unit is still returned.
                player?.let { p ->
                    val current = p.playbackParameters.speed
                    val labels = speeds.map { s ->
                        val mark = if (Math.abs(s - current) < 0.01f) "● " else "○ "
                        val label = if (s == 1f) "Normal (1×)" else "${s}×"
                        "$mark$label"
                    }.toTypedArray()
                    AlertDialog.Builder(this)
                        .setTitle("Velocidade")
                        .setItems(labels) { _, which -> p.setPlaybackSpeed(speeds[which]) }
                        .show()
                }
                Unit
            }
        }
    }
}
