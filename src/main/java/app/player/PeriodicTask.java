/*
 * Self-rescheduling Runnable posted on the activity's mainHandler: each run does the work for its
 * kind and then posts itself again, so one post starts a loop that lasts as long as the runs keep
 * reposting. All shared state lives on NativePlayerActivity. Kind 0 moves currentEpg and nextEpg
 * forward and may clear hasEpg, kind 1 reads and writes lastResyncMs to space out seeks, and the
 * default kind sets nextCtaShown and wires up nextEpisodeButton. Kind 0 ends its loop when it
 * finds no current or next entry; kind 1 and the default kind always repost.
 */
package app.player;

import kotlin.ranges.RangesKt;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeating task. Kind 0 advances the EPG every 30s, kind 1 checks every 10s whether a
 * live stream drifted too far behind the live edge and seeks back to it, any other
 * kind saves progress every 5s and shows the next-episode button in the last minute.
 */
public final class PeriodicTask implements Runnable {
    public final int kind;
    public final NativePlayerActivity activity;

    public PeriodicTask(NativePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NativePlayerActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // With no current entry the method returns without reposting, which ends the guide
                // loop.
                EpgProgram current = activity.currentEpg;
                if (current == null) {
                    return;
                }
                // An entry is over once wall-clock time reaches its end; before that, each tick
                // only refreshes the progress display.
                if (System.currentTimeMillis() >= current.endMs) {
                    EpgProgram next = activity.nextEpg;
                    if (next == null) {
                        View view = activity.epgPanel;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        // With no following entry the panel is hidden and hasEpg is cleared, and
                        // the loop ends because this return skips the repost.
                        view.setVisibility(View.GONE);
                        activity.hasEpg = false;
                        return;
                    }
                    activity.currentEpg = next;
                    // nextEpg is cleared after promotion, so unless it is set again, the next
                    // expiry takes the hide branch above.
                    activity.nextEpg = null;
                    View panel = activity.epgPanel;
                    if (panel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    // The views are refreshed only while the panel is on screen, but the new
                    // current entry is kept even when the panel is hidden.
                    if (panel.getVisibility() == View.VISIBLE) {
                        activity.updateEpgViews();
                    }
                } else {
                    activity.updateEpgProgress();
                }
                activity.mainHandler.postDelayed(this, 30000L);
                return;
            case 1:
                String tag = activity.logTag;
                engine.PlayerEngine livePlayer = activity.player;
                // The clock is read once per tick, and both the cooldown check and the stored
                // lastResyncMs use this elapsed-realtime value, not wall time.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (livePlayer != null) {
                    if (activity.isPerfLogEnabled()) {
                        Log.i(tag, "[CP_PERF] live tick " + activity.buildDebugSnapshot() + " state=" + livePlayer.getPlaybackState());
                    }
                }
                // Resync needs live media with the resync pref on, either ANTISPOILER or the
                // relative pref, plus getPlaybackState() == 3 and getPlayWhenReady().
                if (livePlayer != null && Intrinsics.areEqual(activity.getMediaType(), "live") && activity.getPrefs().getBoolean("native_live_resync_enabled", true) && (activity.sportsProfile == PlaybackPriority.ANTISPOILER || activity.getPrefs().getBoolean("native_live_resync_relative_enabled", false)) && livePlayer.getPlaybackState() == 3 && livePlayer.getPlayWhenReady()) {
                    // This sentinel marks an unknown offset; it remains when both offset sources
                    // fail or throw, and then no seek happens.
                    long liveOffsetMs = -9223372036854775807L;
                    // The cooldown pref is clamped to 15000..600000 ms, default 60000.
                    // lastResyncMs changes only when a seek is made, so later ticks keep checking
                    // the offset every 10 s until one seeks.
                    if (elapsedRealtime - activity.lastResyncMs >= RangesKt.coerceIn(activity.getPrefs().getLong("native_live_resync_cooldown_ms", 60000L), 15000L, 600000L)) {
                        try {
                            // Engine exceptions are swallowed so a failed read only skips this
                            // tick's resync instead of escaping run() and losing the repost.
                            liveOffsetMs = livePlayer.getLiveOffset();
                        } catch (Exception ignored) {
                        }
                        if (liveOffsetMs == -9223372036854775807L && activity.getPrefs().getBoolean("native_live_offset_fallback_enabled", false)) {
                            try {
                                long durationMs = livePlayer.getDuration();
                                long positionMs = livePlayer.getPosition();
                                // The fallback offset is duration minus position, used only when
                                // both are known and the position lies within 0..duration.
                                // Example: duration 120000 and position 30000 give 90000.
                                if (durationMs == -9223372036854775807L || durationMs <= 0 || positionMs < 0 || positionMs > durationMs) {
                                    liveOffsetMs = -9223372036854775807L;
                                } else {
                                    liveOffsetMs = durationMs - positionMs;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        PlaybackPriority playbackPriority = activity.sportsProfile;
                        PlaybackPriority antispoiler = PlaybackPriority.ANTISPOILER;
                        // ANTISPOILER uses a 25 s default threshold and other profiles 90 s; the
                        // pref overrides the default and is clamped to 10000..600000 ms.
                        long defaultThresholdMs = playbackPriority == antispoiler ? 25000L : 90000L;
                        long limitMs = RangesKt.coerceIn(activity.getPrefs().getLong("native_live_resync_threshold_ms", defaultThresholdMs), 10000L, 600000L);
                        if (activity.getPrefs().getBoolean("native_live_resync_relative_enabled", false)) {
                            long windowDurationMs = livePlayer.getDuration();
                            if (windowDurationMs != -9223372036854775807L && windowDurationMs > 0) {
                                // Relative mode caps the threshold at a percentage of the window
                                // duration (pref clamped to 20..90, default 50), then raises it to
                                // at least 8000 ms. Example: duration 40000 at 50% gives 20000,
                                // which lowers a 25000 limit to 20000; duration 10000 gives 5000,
                                // which is raised to 8000.
                                long scaledWindow = RangesKt.coerceIn(activity.getPrefs().getLong("native_live_resync_window_pct", 50L), 20L, 90L) * windowDurationMs;
                                long percentDivisor = 100;
                                long windowLimitMs = scaledWindow / percentDivisor;
                                if (windowLimitMs < limitMs) {
                                    limitMs = windowLimitMs;
                                }
                                long minLimitMs = 8000;
                                if (limitMs < minLimitMs) {
                                    limitMs = minLimitMs;
                                }
                            }
                        }
                        // A resync needs a known offset strictly greater than the limit; an offset
                        // equal to the limit does not trigger one.
                        if (liveOffsetMs != -9223372036854775807L && liveOffsetMs > limitMs) {
                            // The time is stamped before the seek, so the cooldown starts even if
                            // the seek call throws.
                            activity.lastResyncMs = elapsedRealtime;
                            StringBuilder sb = new StringBuilder("[CP_PERF] live resync offsetMs=");
                            sb.append(liveOffsetMs);
                            sb.append(" limitMs=");
                            sb.append(limitMs);
                            sb.append(" cooldownMs=");
                            // The cooldown pref is read and clamped again here only for the log
                            // line, with the same bounds as the check.
                            sb.append(RangesKt.coerceIn(activity.getPrefs().getLong("native_live_resync_cooldown_ms", 60000L), 15000L, 600000L));
                            Log.i(tag, sb.toString());
                            // Seeks within the current item and passes the unknown-time sentinel
                            // as the position, not the measured offset.
                            livePlayer.seekTo(livePlayer.getCurrentIndex(), -9223372036854775807L, false);
                        }
                    }
                }
                // Kind 1 reposts every 10 s whether or not the resync conditions held.
                activity.mainHandler.postDelayed(this, 10000L);
                return;
            default:
                // Progress is saved on every tick of this kind, before any episode checks.
                activity.saveProgress();
                // The block is skipped once the prompt has been shown or dismissed; both flags
                // live on the activity.
                if (Intrinsics.areEqual(activity.getMediaType(), "episode") && !activity.nextCtaShown && !activity.nextCtaDismissed) {
                    EpisodeContextItem nextEpisode = activity.getNextEpisode();
                    if (nextEpisode == null) {
                        // This uses break rather than return, so a missing next episode or url
                        // still reaches the 5 s repost.
                        break;
                    }
                    String nextUrl = nextEpisode.url;
                    if (nextUrl == null || kotlin.text.StringsKt.isBlank(nextUrl)) {
                        break;
                    }
                    engine.PlayerEngine episodePlayer = activity.player;
                    if (episodePlayer != null) {
                        long durationMs = episodePlayer.getDuration();
                        Long boxedDuration = Long.valueOf(durationMs);
                        // A duration of 0 or less, which includes negative unknown values, counts
                        // as unknown and skips the prompt.
                        Long knownDuration = durationMs > 0 ? boxedDuration : null;
                        if (knownDuration != null) {
                            long knownDurationMs = knownDuration.longValue();
                            long positionMs = episodePlayer.getPosition();
                            if (positionMs < 0) {
                                positionMs = 0;
                            }
                            long remainingMs = knownDurationMs - positionMs;
                            // The prompt shows only in the last minute, when the remaining time is
                            // 1..60000 ms inclusive; a negative position counts as 0. Example:
                            // duration 1500000 and position 1450000 leave 50000, so the prompt
                            // shows; at or past the end, where 0 or less remains, it does not.
                            if (1 <= remainingMs && remainingMs < 60001) {
                                // The flag is set before the button is touched, so later ticks
                                // skip this block.
                                activity.nextCtaShown = true;
                                NextEpisodeAction nextEpisodeAction = new NextEpisodeAction(activity, 0, nextEpisode);
                                TextView button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                // Cancelling any running animation and starting from alpha 0 makes
                                // the 180 ms fade-in below always run from invisible to opaque.
                                button.animate().cancel();
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.setText("Próximo episódio");
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.setVisibility(View.VISIBLE);
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.setAlpha(0.0f);
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.setFocusable(true);
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.setFocusableInTouchMode(true);
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                // The click listener wraps the NextEpisodeAction built above,
                                // which holds the episode captured when the prompt appeared.
                                button.setOnClickListener(new NextEpisodeClickListener(nextEpisodeAction, 0));
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                // Lets select and enter keys trigger the same click.
                                button.setOnKeyListener(new NextEpisodeKeyListener(activity));
                                button = activity.nextEpisodeButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextEpisodeButton");
                                    throw null;
                                }
                                button.animate().alpha(1.0f).setDuration(180L).start();
                                StringBuilder ctaLog = new StringBuilder("NEXT_CTA_EARLY_SHOWN remainingMs=");
                                ctaLog.append(remainingMs);
                                ctaLog.append(" nextId=");
                                ctaLog.append(nextEpisode.id);
                                Log.i(activity.logTag, ctaLog.toString());
                            }
                        }
                    }
                }
                break;
        }
        // Only the default kind reaches this line; kinds 0 and 1 return after posting with their
        // own delays.
        activity.mainHandler.postDelayed(this, 5000L);
    }
}
