/*
 * Turns player callbacks into changes on one NativePlayerActivity: E reacts to video size reports,
 * c to playback errors, h records startup timing and clears the loading UI, and o reacts to
 * playback states 2, 3 and 4. Every method reads and writes the host's fields directly. Follow-up
 * work is posted on the host's mainHandler as PlayerActionTask, PeriodicTask or PlayerWatchdogTask
 * instances, and their handles are stored on the host so a later callback can cancel them. Retry
 * counters grow in c and are cleared together when o sees state 3. States 2 and 3 also work as a
 * pair through lastReadyMs, the rebuffer overlay task and the bitrate restore task.
 */
package app.player;

import kotlin.ranges.RangesKt;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;
import com.example.classe_play.R;

import f0.K_2;

import app.dispatch.DispatchAction;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Routes player callbacks into the UI and retry state of one NativePlayerActivity. effectiveProfile
 * sets the retry limits and the instability threshold, playbackStrategy supplies the label used in
 * fallback messages, and exoPlayer receives the resume positions once playback reaches state 3.
 */
public final class PlayerEventListener2 implements K_2 {

    /**
     * The host whose fields every callback here reads and mutates; this listener keeps no state of
     * its own beyond these four references.
     */
    public final NativePlayerActivity activity;
    /**
     * Read in two places: its ordinal picks the non-live reconnect limit in c, and
     * PlaybackPriority.STABILITY raises the instability threshold in state 2 of o from 1 to 2. The
     * antispoiler offer in o checks host.sportsProfile instead of this field.
     */
    public final PlaybackPriority effectiveProfile;
    /**
     * Used only in state 3 of o, to issue the saved-position and start-position seeks.
     */
    public final engine.PlayerEngine exoPlayer;
    /**
     * Only its label is read, lowercased into the message that c passes to tryNextStrategy on the
     * non-live path.
     */
    public final PlaybackStrategy playbackStrategy;

    /**
     * Stores the references as given, with no checks; a null effectiveProfile or playbackStrategy
     * would fail only when c or o reaches the code that reads it.
     */
    public PlayerEventListener2(NativePlayerActivity nativePlayerActivity, PlaybackPriority effectiveProfile, engine.PlayerEngine exoPlayer, PlaybackStrategy playbackStrategy) {
        this.activity = nativePlayerActivity;
        this.effectiveProfile = effectiveProfile;
        this.exoPlayer = exoPlayer;
        this.playbackStrategy = playbackStrategy;
    }

    /**
     * Handles a video size report in two independent steps: an aspect-ratio refresh guarded by
     * smart scaling, and the startup UI step, which needs only positive dimensions. A report with
     * a width or height of 0 does neither.
     */
    @Override
    public final void E(media.VideoSize videoSize) {
        // Throws at once for a null videoSize, before any host field is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        int height = videoSize.height;
        int width = videoSize.width;
        NativePlayerActivity host = this.activity;
        // Smart scaling is skipped on TV devices and for zero or negative dimensions, but the
        // startup UI step below still runs whenever both dimensions are positive.
        if (host.smartScaleEnabled && !host.isTvDevice() && width > 0 && height > 0) {
            double pixelRatio = videoSize.pixelWidthHeightRatio;
            // A ratio that is zero, negative, NaN or infinite is replaced by 1.0, so square pixels
            // are assumed and the division below gets a finite factor.
            if (!(pixelRatio > 0.0d) || Double.isNaN(pixelRatio) || Double.isInfinite(pixelRatio)) {
                pixelRatio = 1.0d;
            }
            // Display aspect ratio: for example, a width of 1440 with a pixel ratio of 4/3 over a
            // height of 1080 gives 1920/1080, about 1.7778.
            double aspectRatio = (width * pixelRatio) / height;
            // Differences below 0.0005 count as no change, so repeated reports of the same size
            // post no further task; a move from 1.7778 to 1.3333 does post one.
            if (!(Math.abs(aspectRatio - host.videoAspectRatio) < 5.0E-4d)) {
                host.videoAspectRatio = aspectRatio;
                // Reading playerView before the host assigns it throws
                // UninitializedPropertyAccessException rather than a plain NullPointerException.
                View playerView = host.playerView;
                if (playerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // The task goes onto the view's own queue through View.post rather than onto
                // mainHandler. It is posted only after videoAspectRatio already holds the new
                // value.
                playerView.post(new PlayerActionTask(host, 16));
            }
        }
        // Only a report with both dimensions positive counts for the startup step; zero reports
        // return here without marking the host rendered.
        if (width <= 0 || height <= 0) {
            return;
        }
        // hasRendered steers o. Once it is true, state 3 fades the status panel instead of arming
        // the frame watchdog, and state 2 debounces its overlay, uses its post-render wording and
        // may count rebuffers.
        host.hasRendered = true;
        // Cancels the startup watchdog that state 3 arms while hasRendered is still false, so it
        // cannot fire after video has appeared.
        host.cancelStartupWatchdog();
        View progressBar = host.progressBar;
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        // Called with this.activity, which is the same object as host.
        NativePlayerActivity.fadeOutStatusPanel(this.activity);
        // This is the same startup UI step as in h(). Whichever callback arrives first does it,
        // and the later one repeats it only while fullscreen stays true.
        if (host.fullscreen) {
            // With fill-mode cycling, the fab is refreshed according to whether the controller is
            // visible; otherwise it is hidden outright. Either way, its pending hide task is
            // cancelled next.
            if (host.fabCyclesFillMode) {
                host.updateFullscreenFab(host.controllerVisible);
            } else {
                View fab = host.fullscreenFab;
                if (fab == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fullscreenFab");
                    throw null;
                }
                fab.setVisibility(View.GONE);
            }
            host.cancelFabHideTask();
            // Only live media opens the EPG panel here, and only in fullscreen.
            if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                host.showEpgPanel();
            }
        }
    }

    /**
     * Handles a playback error by climbing a ladder and stopping at the first rung that takes it.
     * For live media with native_live_resilient_retry on, the rungs are behind-live-window
     * recovery, gentle reconnect with backoff, fixed-delay live retries, the next strategy, and
     * finally a static error screen. On the other path, codes 2004 and 2005 fail at once;
     * otherwise the rungs are behind-live-window recovery, profile-limited reconnects for four
     * codes, the next strategy and an open error.
     */
    @Override
    public final void c(media.PlaybackError mediaError) {
        // Throws for a null error before any host state changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaError, "error");
        int code = mediaError.errorCode;
        NativePlayerActivity host = this.activity;
        Handler handler = host.mainHandler;
        String tag = host.logTag;

        // Starts as the plain code name; the suffix below is added only when the pref is on and
        // the code is 2004.
        String errorName = mediaError.getErrorCodeName();
        if (host.getPrefs().getBoolean("native_err_http_status_detail", true) && code == 2004) {
            // Look a few levels down the cause chain for the HTTP status code
            Throwable cause = mediaError.getCause();
            // The walk checks the error's direct cause and up to four deeper causes, five in
            // total. The depth bound also ends the loop if a cause chain loops back on itself.
            int depth = 0;
            Integer statusCode = null;
            while (cause != null && depth < 5) {
                // Only the first k0.v_2 found supplies the value; causes below it are not
                // examined.
                if (cause instanceof k0.v_2) {
                    statusCode = ((k0.v_2) cause).A;
                    break;
                }
                cause = cause.getCause();
                depth++;
            }
            // A missing or non-positive value leaves the name alone. For example, a value of 503
            // turns a name N into N_503.
            if (statusCode != null && statusCode.intValue() > 0) {
                errorName = errorName + "_" + statusCode;
            }
        }
        // lastError keeps the suffixed name, so the perf log below shows it. The reconnect log
        // further down prints the plain getErrorCodeName() value instead.
        host.lastError = errorName;
        // When the pref is off, live media takes the else branch below and is handled like
        // on-demand media, including the immediate failure for 2004 and 2005.
        if (host.getPrefs().getBoolean("native_live_resilient_retry", true) && kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
            // A true result means recovery took over; nothing follows this block, so the method
            // ends without touching counters or UI.
            if (!NativePlayerActivity.recoverBehindLiveWindow(host, mediaError)) {
                // Gentle reconnect applies only to codes 2000, 2004, 3001 and 3002, and only when
                // there is a currentMediaItem. The attempt limit is read from
                // native_gentle_reconnect_max_attempts (default 3) through coerceIn with bounds 1
                // and 8.
                if (host.getPrefs().getBoolean("native_gentle_reconnect_enabled", true) && (code == 2000 || code == 2004 || code == 3001 || code == 3002) && host.currentMediaItem != null && host.gentleReconnectAttempts < RangesKt.coerceIn(host.getPrefs().getInt("native_gentle_reconnect_max_attempts", 3), 1, 8)) {
                    // The counter is incremented before the shift, so the first attempt uses a
                    // shift of 0. The counter cannot pass 8, so the shift tops out at 7, and even
                    // the largest base, 10000 << 7 = 1280000, stays well inside a long before the
                    // cap applies.
                    host.gentleReconnectAttempts++;
                    // Clearing pending retry and overlay tasks first means a burst of errors
                    // leaves only the newest reconnect scheduled, and a debounced overlay task
                    // from state 2 is dropped.
                    host.cancelRetryTasks();
                    host.cancelOverlayTask();
                    // Backoff doubles with each attempt. If the base returned by coerceIn is 1500,
                    // attempts 1, 2 and 3 give 1500, 3000 and 6000 ms, and a fourth would give
                    // 12000 ms before the cap below.
                    long backoff = RangesKt.coerceIn(host.getPrefs().getLong("native_gentle_reconnect_base_ms", 1500L), 300L, 10000L) << (host.gentleReconnectAttempts - 1);
                    long maxBackoff = RangesKt.coerceIn(host.getPrefs().getLong("native_gentle_reconnect_max_backoff_ms", 8000L), 1000L, 60000L);
                    // The cap comes from native_gentle_reconnect_max_backoff_ms (default 8000)
                    // through coerceIn with bounds 1000 and 60000.
                    if (backoff >= maxBackoff) {
                        // For example, a fourth attempt at base 1500 gives 12000, which the
                        // default cap turns into 8000. A value equal to the cap also lands here
                        // and stays the same.
                        backoff = RangesKt.coerceIn(host.getPrefs().getLong("native_gentle_reconnect_max_backoff_ms", 8000L), 1000L, 60000L);
                    }
                    // Jitter is drawn uniformly from [0, limit), with the limit coerced into
                    // 0..5000. With the default 600 and a Math.random() result of 0.5, it adds 300
                    // ms; a zero or negative pref adds nothing.
                    long jitterPref = host.getPrefs().getLong("native_gentle_reconnect_jitter_ms", 600L);
                    long jitter = 0;
                    if (RangesKt.coerceIn(jitterPref, 0L, 5000L) > 0) {
                        double random = Math.random();
                        double maxJitter = RangesKt.coerceIn(host.getPrefs().getLong("native_gentle_reconnect_jitter_ms", 600L), 0L, 5000L);
                        jitter = (long) (maxJitter * random);
                    }
                    // Example: the second attempt at base 1500 waits 3000 ms, plus 300 ms of
                    // jitter, for a delay of 3300 ms.
                    long delayMs = backoff + jitter;
                    // The perf line is written only when isPerfLogEnabled is true, and it shows
                    // lastError, which may carry the status suffix.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live") && host.isPerfLogEnabled()) {
                        StringBuilder perfLog = new StringBuilder("[CP_PERF] live reconnect ");
                        perfLog.append(host.buildDebugSnapshot());
                        perfLog.append(" attempt=");
                        perfLog.append(host.gentleReconnectAttempts);
                        perfLog.append(" delayMs=");
                        perfLog.append(delayMs);
                        perfLog.append(" err=");
                        perfLog.append(host.lastError);
                        Log.i(tag, perfLog.toString());
                    }
                    View progressBar = host.progressBar;
                    if (progressBar == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // The reconnect screen shows the spinner and hides both the retry and external
                    // buttons while the delayed attempt is pending.
                    progressBar.setVisibility(View.VISIBLE);
                    host.setStatusVisible(true);
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Estabilizando o sinal ao vivo");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("Aguardando o servidor do canal…");
                    View retryButton = host.retryButton;
                    if (retryButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    retryButton.setVisibility(View.GONE);
                    View externalButton = host.externalButton;
                    if (externalButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                        throw null;
                    }
                    externalButton.setVisibility(View.GONE);
                    // The gentle rung posts task kind 12; the fixed live rung posts 15 and the
                    // non-live rung posts 13, each stored in retryTask.
                    PlayerActionTask playerActionTask = new PlayerActionTask(host, 12);
                    // The pending task is kept in retryTask. cancelRetryTasks runs before
                    // each new post in this method, so only one retry is pending at a time.
                    host.retryTask = playerActionTask;
                    handler.postDelayed(playerActionTask, delayMs);
                    // The log prints the attempt over the coerced limit, for example 2/3 in
                    // 3300ms, followed by the plain code name.
                    StringBuilder reconnectLog = new StringBuilder("gentle reconnect ");
                    reconnectLog.append(host.gentleReconnectAttempts);
                    reconnectLog.append("/");
                    reconnectLog.append(RangesKt.coerceIn(host.getPrefs().getInt("native_gentle_reconnect_max_attempts", 3), 1, 8));
                    reconnectLog.append(" in ");
                    reconnectLog.append(delayMs);
                    reconnectLog.append("ms (");
                    reconnectLog.append(mediaError.getErrorCodeName());
                    reconnectLog.append(")");
                    Log.i(tag, reconnectLog.toString());
                    // Returning here skips the later rungs, so liveRetryAttempts stays untouched
                    // while gentle attempts remain.
                    return;
                }
                // This is the second rung, reached when gentle reconnect does not apply or its
                // attempts are used up. Every retry here waits a fixed 1500 ms, and the limit
                // comes from native_live_max_attempts (default 4) through coerceIn with bounds 1 and
                // 10.
                if (host.liveRetryAttempts < RangesKt.coerceIn(host.getPrefs().getInt("native_live_max_attempts", 4), 1, 10)) {
                    // gentleReconnectAttempts is not reset on this rung, so later live errors skip
                    // gentle reconnect until that counter is reset, as state 3 does.
                    host.liveRetryAttempts++;
                    // Unlike the gentle rung, this one cancels only retry tasks and leaves any
                    // pending overlay task in place.
                    host.cancelRetryTasks();
                    View progressBar = host.progressBar;
                    if (progressBar == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    host.setStatusVisible(true);
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Estabilizando o sinal ao vivo");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("Reconectando ao canal…");
                    View retryButton = host.retryButton;
                    if (retryButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    retryButton.setVisibility(View.GONE);
                    View externalButton = host.externalButton;
                    if (externalButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                        throw null;
                    }
                    externalButton.setVisibility(View.GONE);
                    PlayerActionTask playerActionTask2 = new PlayerActionTask(host, 15);
                    host.retryTask = playerActionTask2;
                    // The delay here does not grow with the attempt count; with the default limit
                    // of 4, each of four retries is posted 1500 ms out.
                    handler.postDelayed(playerActionTask2, 1500L);
                    return;
                }
                // The last live rung. If tryNextStrategy returns true, the fallback owns the screen
                // and this method does nothing more.
                if (!host.tryNextStrategy("Sinal do canal instável (" + mediaError.getErrorCodeName() + ").")) {
                    // Only liveRetryAttempts is cleared on this path. gentleReconnectAttempts
                    // keeps its value, so a new error before it is reset skips gentle reconnect
                    // and starts again at the fixed-delay rung.
                    host.liveRetryAttempts = 0;
                    // The next-episode button, the startup watchdog and the fab hide task are all
                    // cleared before the final live screen is drawn.
                    host.hideNextEpisodeButton();
                    host.cancelStartupWatchdog();
                    host.cancelFabHideTask();
                    View progressBar = host.progressBar;
                    if (progressBar == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    // The final live screen hides the spinner and shows the retry button, while
                    // the external button stays hidden.
                    progressBar.setVisibility(View.GONE);
                    host.setStatusVisible(true);
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Sinal do canal instável");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("O servidor deste canal está oscilando agora. Toque em Tentar novamente ou troque de canal.");
                    View retryButton = host.retryButton;
                    if (retryButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    retryButton.setVisibility(View.VISIBLE);
                    View externalButton = host.externalButton;
                    if (externalButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                        throw null;
                    }
                    externalButton.setVisibility(View.GONE);
                    host.updateFullscreenFabVisibility();
                    return;
                }
            }
        } else {
            // On this path these two codes end playback at once, with no retry, no
            // behind-live-window check and no strategy fallback.
            if (code == 2004 || code == 2005) {
                host.showOpenError("Este conteúdo não está disponível agora no servidor. Tente outro.");
                return;
            }
            // As on the live path, a true result from recovery ends the method.
            if (!NativePlayerActivity.recoverBehindLiveWindow(host, mediaError)) {
                // Only codes 1003, 2000, 2001 and 2002 can use reconnects; every other code goes
                // straight to the strategy fallback below.
                if (code == 1003 || code == 2000 || code == 2001 || code == 2002) {
                    PlaybackPriority priority = this.effectiveProfile;
                    // The retry limit depends on the effectiveProfile ordinal: 0 allows 4 retries, 1
                    // allows 2 and 2 allows 3. Any other ordinal throws.
                    int ordinal = priority.ordinal();
                    int maxAttempts;
                    if (ordinal == 0) {
                        maxAttempts = 4;
                    } else if (ordinal == 1) {
                        maxAttempts = 2;
                    } else if (ordinal == 2) {
                        maxAttempts = 3;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // All four retryable codes share reconnectAttempts, and within this listener
                    // only state 3 clears it, so alternating codes still draw on one limit.
                    if (host.reconnectAttempts < maxAttempts) {
                        host.reconnectAttempts++;
                        host.cancelRetryTasks();
                        int attempt = host.reconnectAttempts;
                        // The delay depends on the attempt: 1 gives 700 ms, 2 gives 1400 ms, and 3
                        // or later gives 2200 ms. With ordinal 0, the four retries wait 700, 1400,
                        // 2200 and 2200 ms.
                        long retryDelayMs = attempt != 1 ? attempt != 2 ? 2200L : 1400L : 700L;
                        View progressView = host.progressBar;
                        if (progressView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                        progressView.setVisibility(View.VISIBLE);
                        host.setStatusVisible(true);
                        TextView titleView = host.statusTitle;
                        if (titleView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                            throw null;
                        }
                        titleView.setText("Sinal instável");
                        TextView messageView = host.statusMessage;
                        if (messageView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                            throw null;
                        }
                        // The message shows progress as attempt over limit, for example (2/4)
                        // under ordinal 0.
                        StringBuilder reconnectMessage = new StringBuilder("Reconectando… (");
                        reconnectMessage.append(host.reconnectAttempts);
                        reconnectMessage.append("/");
                        reconnectMessage.append(maxAttempts);
                        reconnectMessage.append(").");
                        messageView.setText(reconnectMessage.toString());
                        PlayerActionTask playerActionTask3 = new PlayerActionTask(host, 13);
                        host.retryTask = playerActionTask3;
                        handler.postDelayed(playerActionTask3, retryDelayMs);
                        return;
                    }
                }
                // Reached when the code is not retryable or the reconnect limit is used up;
                // reconnectAttempts keeps its value.
                String errorDescription = mediaError.getErrorCodeName();
                // Locale.ROOT keeps the lowercasing independent of the device language, so
                // locale-specific case rules cannot alter the label.
                String sourceLabel = this.playbackStrategy.label.toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sourceLabel, "toLowerCase(...)");
                StringBuilder fallbackMessage = new StringBuilder("Erro ");
                fallbackMessage.append(errorDescription);
                fallbackMessage.append(" em ");
                fallbackMessage.append(sourceLabel);
                fallbackMessage.append(".");
                // When tryNextStrategy returns false, the user gets a generic error that includes the
                // error name.
                if (!host.tryNextStrategy(fallbackMessage.toString())) {
                    StringBuilder errorMessage = new StringBuilder("Não foi possível reproduzir agora (");
                    errorMessage.append(mediaError.getErrorCodeName());
                    errorMessage.append("). Tente novamente ou escolha outro conteúdo.");
                    host.showOpenError(errorMessage.toString());
                }
            }
        }
    }

    /**
     * Marks the host rendered and clears the loading state. startupMs is set only while it is
     * still 0 and sessionStartMs is positive, so later calls keep the first value. For example, a
     * session started at 50000 ms and a call at 51200 ms store 1200. Both watchdogs are cleared,
     * the spinner is hidden, and the fullscreen step shared with E runs.
     */
    @Override
    public final void h() {
        NativePlayerActivity host = this.activity;
        if (host.startupMs == 0 && host.sessionStartMs > 0) {
            host.startupMs = SystemClock.elapsedRealtime() - host.sessionStartMs;
        }
        host.hasRendered = true;
        // The playback watchdog is removed from mainHandler and its handle dropped, the same
        // teardown that state 3 in o performs, so whichever runs first disarms it.
        PlayerWatchdogTask playerWatchdogTask = host.playbackWatchdog;
        if (playerWatchdogTask != null) {
            host.mainHandler.removeCallbacks(playerWatchdogTask);
        }
        host.playbackWatchdog = null;
        host.cancelStartupWatchdog();
        View progressBar = host.progressBar;
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        NativePlayerActivity.fadeOutStatusPanel(host);
        if (host.fullscreen) {
            if (host.fabCyclesFillMode) {
                host.updateFullscreenFab(host.controllerVisible);
            } else {
                View fab = host.fullscreenFab;
                if (fab == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fullscreenFab");
                    throw null;
                }
                fab.setVisibility(View.GONE);
            }
            host.cancelFabHideTask();
            if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                host.showEpgPanel();
            }
        }
    }

    /**
     * Dispatches on the playback state: 2 runs the buffering path, 3 the ready path and 4 the
     * end-of-media path; any other value returns with no effect. Ready resets every retry counter
     * and schedules periodic work. Buffering cancels the bitrate restore that ready scheduled and
     * may step the bitrate down.
     */
    @Override
    public final void o(int state) {
        NativePlayerActivity host = this.activity;
        Handler handler = host.mainHandler;
        String tag = host.logTag;

        if (state != 2) {
            if (state != 3) {
                if (state == 4) {
                    // The startup watchdog is cancelled first so it cannot fire once the media has
                    // ended. The host's own end handling then runs before the diagnostics and the
                    // autoplay decision.
                    host.cancelStartupWatchdog();
                    host.onPlaybackEnded();
                    // These diagnostic lines look up getEpisodeIndex()+1 with a bounds check, so an
                    // empty queue or the last index logs hasNext=false instead of throwing.
                    int nextIndex = host.getEpisodeIndex() + 1;
                    EpisodeContextItem nextItem = (nextIndex >= 0 && nextIndex < host.getEpisodeQueue().size()) ? (EpisodeContextItem) host.getEpisodeQueue().get(nextIndex) : null;
                    String nextId = nextItem != null ? nextItem.id : "<none>";
                    if (nextId == null) {
                        nextId = "<none>";
                    }
                    // urlBlank is true when there is no next item, its url is null, or the url
                    // holds only whitespace.
                    boolean urlBlank = (nextItem == null || nextItem.url == null) || kotlin.text.StringsKt.isBlank(nextItem.url);
                    StringBuilder sb = new StringBuilder();
                    sb.append("EP_DIAG type=");
                    sb.append(host.getMediaType());
                    sb.append(" q=");
                    sb.append(host.getEpisodeQueue().size());
                    sb.append(" idx=");
                    sb.append(host.getEpisodeIndex());
                    sb.append(" next=");
                    sb.append(nextIndex);
                    sb.append(" hasNext=");
                    sb.append(nextItem != null);
                    sb.append(" nextId=");
                    sb.append(nextId);
                    sb.append(" urlBlank=");
                    sb.append(urlBlank);
                    // This first line is not logged by itself; it is embedded in the msg field of
                    // the END_EPISODE_DIAG line, which is the only Log.i call in this block.
                    String diagMessage = sb.toString();
                    // The same lookup is repeated for the second line and gives the same index and
                    // item, since nothing between the two lookups changes the queue or the index.
                    int index = host.getEpisodeIndex() + 1;
                    EpisodeContextItem nextItem2 = (index >= 0 && index < host.getEpisodeQueue().size()) ? (EpisodeContextItem) host.getEpisodeQueue().get(index) : null;
                    String missingId = "<none>";
                    String nextEpisodeId = nextItem2 != null ? nextItem2.id : missingId;
                    if (nextEpisodeId == null) {
                        nextEpisodeId = missingId;
                    }
                    boolean nextEpisodeUrlBlank = (nextItem2 == null || (nextItem2.url == null)) || kotlin.text.StringsKt.isBlank(nextItem2.url);
                    StringBuilder endDiag = new StringBuilder();
                    endDiag.append("END_EPISODE_DIAG sourceType=");
                    endDiag.append(host.getMediaType());
                    endDiag.append(" queueSize=");
                    endDiag.append(host.getEpisodeQueue().size());
                    endDiag.append(" episodeIndex=");
                    endDiag.append(host.getEpisodeIndex());
                    endDiag.append(" nextIndex=");
                    endDiag.append(index);
                    endDiag.append(" hasNext=");
                    endDiag.append(nextItem2 != null);
                    endDiag.append(" nextEpisodeId=");
                    endDiag.append(nextEpisodeId);
                    endDiag.append(" nextEpisodeUrlBlank=");
                    endDiag.append(nextEpisodeUrlBlank);
                    endDiag.append(" msg='");
                    endDiag.append(diagMessage);
                    endDiag.append("'");
                    Log.i(tag, endDiag.toString());

                    // Autoplay relies on getNextEpisode() and only starts when its url is non-blank
                    // and the activity is not closing. Otherwise the completed overlay is shown.
                    EpisodeContextItem nextEpisode = host.getNextEpisode();
                    if (nextEpisode != null) {
                        String nextUrl = nextEpisode.url;
                        // Autoplay also needs nextEpisodeStarted to be false. When that flag is
                        // true, neither autoplay nor the completed overlay below happens, so state
                        // 4 only logs.
                        if (nextUrl != null && !kotlin.text.StringsKt.isBlank(nextUrl) && !host.nextEpisodeStarted) {
                            Log.i(tag, "NEXT_EPISODE_AUTOPLAY nextId=" + nextEpisode.id);
                            // Returning here skips the completed overlay.
                            host.playNextEpisode(nextEpisode);
                            return;
                        }
                    }
                    // With nextEpisodeStarted false, the overlay appears when there is no next
                    // episode or its url is null or blank, and both action buttons are hidden.
                    if (!host.nextEpisodeStarted) {
                        host.hideNextEpisodeButton();
                        host.setStatusVisible(true);
                        TextView statusTitle = host.statusTitle;
                        if (statusTitle == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                            throw null;
                        }
                        statusTitle.setText("Reprodução concluída");
                        TextView statusMessage = host.statusMessage;
                        if (statusMessage == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                            throw null;
                        }
                        statusMessage.setText("Você pode voltar ou reproduzir outro conteúdo.");
                        View retryButton = host.retryButton;
                        if (retryButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                        retryButton.setVisibility(View.GONE);
                        View externalButton = host.externalButton;
                        if (externalButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                            throw null;
                        }
                        externalButton.setVisibility(View.GONE);
                        return;
                    }
                }
            } else {
                // savedPositionMs is a one-shot value. It is cleared on the first state 3 even
                // when no seek happens, so a live source or a value of 0 simply discards it.
                Number savedPosition = host.savedPositionMs;
                engine.PlayerEngine resumePlayer = this.exoPlayer;
                if (savedPosition != null) {
                    long savedMs = savedPosition.longValue();
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live") && savedMs > 0) {
                        resumePlayer.seekToCurrentItem(savedMs, 5);
                    }
                    host.savedPositionMs = null;
                }
                // startPositionApplied makes this resume step happen once per session, and only for
                // movie and episode sources.
                if (!host.startPositionApplied && host.getStartPosition() > 0 && (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "movie") || kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "episode"))) {
                    // When both values apply in the same call, two seeks are issued, and this one
                    // comes second.
                    resumePlayer.seekToCurrentItem(host.getStartPosition(), 5);
                    host.startPositionApplied = true;
                }
                // Tears down the playback watchdog the same way h does.
                PlayerWatchdogTask watchdog = host.playbackWatchdog;
                if (watchdog != null) {
                    handler.removeCallbacks(watchdog);
                }
                host.playbackWatchdog = null;
                // lastReadyMs holds the time of this ready transition. State 2 compares
                // against it to decide whether buffering came back too soon.
                host.lastReadyMs = SystemClock.elapsedRealtime();
                // State 2 posts its buffering overlay only after a debounce and stores it in
                // overlayTask. Cancelling here means a rebuffer that ends within that window never
                // shows the overlay.
                host.cancelOverlayTask();
                // For live media, the resync task is cancelled and reposted, so it first runs 10 s
                // after the latest ready state rather than after the first one.
                if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live") && kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                    host.cancelLiveResyncTask();
                    PeriodicTask healthTask = new PeriodicTask(host, 1);
                    host.liveResyncTask = healthTask;
                    handler.postDelayed(healthTask, 10000L);
                }
                // All five counters are cleared together. This gives each retry ladder in c a
                // fresh start after playback recovers, and the next buffering starts its
                // instability count from zero.
                host.unstableCount = 0;
                host.reconnectAttempts = 0;
                host.stallRetryCount = 0;
                host.liveRetryAttempts = 0;
                host.gentleReconnectAttempts = 0;
                // Any earlier restore is cancelled before a new one is posted, so at most one
                // restore is pending.
                host.cancelBitrateRestore();
                // A lowered bitrate is restored only after 45 s without new buffering, because
                // state 2 calls cancelBitrateRestore before anything else.
                if (host.bitrateStepIndex > 0) {
                    // Nothing is posted while bitrateStepIndex is 0. Example: a ready state at
                    // 200000 ms with index 1 posts the restore for 245000 ms. Buffering at 230000
                    // ms cancels it, and the next ready state starts a new 45 s wait.
                    PlayerActionTask restoreTask = new PlayerActionTask(host, 11);
                    host.bitrateRestoreTask = restoreTask;
                    handler.postDelayed(restoreTask, 45000L);
                }
                // Before the first render, the spinner stays visible and the status panel is
                // shown; after it, the spinner is hidden and the panel fades out.
                int visibility = View.GONE;
                View progressBar = host.progressBar;
                if (progressBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                if (!host.hasRendered) {
                    visibility = View.VISIBLE;
                }
                progressBar.setVisibility(visibility);
                if (host.hasRendered) {
                    NativePlayerActivity.fadeOutStatusPanel(host);
                } else {
                    host.setStatusVisible(true);
                }
                // Reaching ready without a render arms the frame watchdog for the current
                // strategy, at 4500 ms for live and 6500 ms otherwise. Any earlier startup
                // watchdog is cancelled first. E, h, state 4 and the final live error screen in c
                // all cancel this one.
                if (!host.hasRendered) {
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Áudio detectado, validando vídeo");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("O stream abriu, agora estamos aguardando o primeiro frame do vídeo.");
                    host.cancelStartupWatchdog();
                    PlaybackStrategy strategy = host.getCurrentStrategy();
                    PlayerWatchdogTask frameWatchdog = new PlayerWatchdogTask(host, strategy, 1);
                    host.startupWatchdog = frameWatchdog;
                    handler.postDelayed(frameWatchdog, kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live") ? 4500L : 6500L);
                }
                // For movie and episode sources, the progress task is removed and reposted 5 s
                // out, so repeated ready states never stack two copies.
                if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "movie") || kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "episode")) {
                    PeriodicTask previousSaveTask = host.progressTask;
                    if (previousSaveTask != null) {
                        handler.removeCallbacks(previousSaveTask);
                    }
                    PeriodicTask saveTask = new PeriodicTask(host, 2);
                    host.progressTask = saveTask;
                    handler.postDelayed(saveTask, 5000L);
                }
                View playerView = host.playerView;
                if (playerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // The player view fades to full opacity over 200 ms only when its alpha is below
                // 1; at full alpha no animation starts.
                if (playerView.getAlpha() < 1.0f) {
                    View fadingView = host.playerView;
                    if (fadingView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    fadingView.animate().alpha(1.0f).setDuration(200L).start();
                }
                // Live sources show the profile label on both the ready and the buffering paths.
                if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                    NativePlayerActivity.showProfileLabel(host);
                }
            }
        } else {
            host.cancelBitrateRestore();
            // Buffering within 18 s of the last ready counts as instability. For example, ready at
            // 100000 ms and buffering at 110000 ms increments the count. If lastReadyMs is 0,
            // the count is reset.
            long now = SystemClock.elapsedRealtime();
            long lastReadyMs = host.lastReadyMs;
            // State 3 sets unstableCount to 0, so the count passes 1 only when several buffering
            // reports arrive with no ready state between them, each within 18 s of that last
            // ready.
            if (lastReadyMs > 0 && now - lastReadyMs < 18000) {
                host.unstableCount++;
            } else {
                host.unstableCount = 0;
            }
            int[] bufferLevels = host.bitrateLevels;
            PlaybackPriority priority = this.effectiveProfile;
            // The threshold is 1 unless the profile is STABILITY, which needs 2. Example: ready at
            // 100000 ms and buffering at 105000 ms give a count of 1, which steps down at once
            // under other profiles. Under STABILITY, a second buffering report at 108000 ms with
            // no ready in between brings the count to 2 and triggers the step.
            int threshold = priority != PlaybackPriority.STABILITY ? 1 : 2;
            if (host.unstableCount >= threshold) {
                int idx = host.bitrateStepIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bufferLevels, "<this>");
                // The step stops at the last entry of bufferLevels. With five levels, index 4 is
                // the floor and further instability changes nothing.
                if (idx < bufferLevels.length - 1) {
                    // Step down to the next lower maximum video bitrate
                    host.bitrateStepIndex++;
                    // The index is advanced before the selector check, so even without a
                    // trackSelector a step is used up, and later steps start from the new index.
                    int stepBps = bufferLevels[host.bitrateStepIndex];
                    selection.TrackSelectorImpl selector = host.trackSelector;
                    if (selector != null) {
                        // The new parameters are copied from the current ones through the builder,
                        // so only maxVideoBitrate changes and every other selection setting is
                        // kept.
                        selection.SelectionParameters params = selector.getParameters();
                        params.getClass();
                        selection.ParametersBuilder builder = new selection.ParametersBuilder(params);
                        builder.maxVideoBitrate = stepBps;
                        selector.setParameters(new selection.SelectionParameters(builder));
                        // The warning text is set only when the new cap was actually applied to
                        // the selector.
                        host.setStatusVisible(true);
                        TextView statusTitle = host.statusTitle;
                        if (statusTitle == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                            throw null;
                        }
                        statusTitle.setText("Rede instável detectada");
                        TextView statusMessage = host.statusMessage;
                        if (statusMessage == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                            throw null;
                        }
                        statusMessage.setText("Reduzimos a qualidade para manter a reprodução estável.");
                        // The count is reset only when a step was actually applied. Without
                        // trackSelector, it keeps growing until the next ready or a slow rebuffer.
                        host.unstableCount = 0;
                    }
                }
            }
            // Buffering shows the spinner every time, whether the status panel appears now or
            // after the debounce.
            View progressBar = host.progressBar;
            if (progressBar == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
            // Any overlay task still pending from an earlier buffering report is removed first, so
            // only one stays queued.
            host.cancelOverlayTask();
            // The debounce comes from native_rebuffer_overlay_debounce_ms (default 1000), coerced
            // into 0..5000.
            long debounceMs = RangesKt.coerceIn(host.getPrefs().getLong("native_rebuffer_overlay_debounce_ms", 1000L), 0L, 5000L);
            // After the first render, a positive debounce delays the panel: with 1000 ms, a
            // buffering report followed by state 3 within a second never shows it. Before the
            // first render, or with a debounce of 0, the panel is shown at once.
            if (host.hasRendered && debounceMs > 0) {
                PlayerActionTask overlayTask = new PlayerActionTask(host, 14);
                host.overlayTask = overlayTask;
                handler.postDelayed(overlayTask, debounceMs);
            } else {
                host.setStatusVisible(true);
            }
            // The texts are written now, even while the panel waits for its debounce. After render
            // the code picks live or general wording; before render it uses opening wording.
            if (host.hasRendered) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Estabilizando o sinal ao vivo");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("Ajustando a transmissão do canal…");
                } else {
                    TextView statusTitle = host.statusTitle;
                    if (statusTitle == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                        throw null;
                    }
                    statusTitle.setText("Ajustando a reprodução");
                    TextView statusMessage = host.statusMessage;
                    if (statusMessage == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                        throw null;
                    }
                    statusMessage.setText("Estabilizando o vídeo…");
                }
            } else {
                TextView statusTitle = host.statusTitle;
                if (statusTitle == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                    throw null;
                }
                statusTitle.setText(kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live") ? "Abrindo o canal" : "Abrindo o conteúdo");
                TextView statusMessage = host.statusMessage;
                if (statusMessage == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                    throw null;
                }
                statusMessage.setText("Conectando ao melhor sinal disponível.");
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                NativePlayerActivity.showProfileLabel(host);
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(host.getMediaType(), "live")) {
                if (host.isPerfLogEnabled()) {
                    Log.i(tag, "[CP_PERF] live buffering " + host.buildDebugSnapshot() + " firstFrame=" + host.hasRendered);
                }
                // With native_rebuffer_count_after_first_frame at its default of true, buffering
                // before the first render is not counted; setting it to false counts startup
                // buffering too.
                if (!host.getPrefs().getBoolean("native_rebuffer_count_after_first_frame", true) || host.hasRendered) {
                    long rebufferMs = SystemClock.elapsedRealtime();
                    ArrayList events = host.rebufferTimes;
                    // The timestamp is added before pruning, so the current rebuffer falls inside
                    // its own 30 s window and is counted.
                    events.add(rebufferMs);
                    long windowStart = rebufferMs - 30000;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(events, "<this>");
                    // Keep only the rebuffer timestamps from the last 30 seconds
                    int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(events);
                    int left = 0;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            int current = index;
                            index++;
                            Object item = events.get(current);
                            if (((Long) item).longValue() >= windowStart) {
                                if (left != current) {
                                    events.set(left, item);
                                }
                                left++;
                            }
                            if (current == lastIndex) {
                                break;
                            }
                        }
                    }
                    // The tail from left to the end is removed back to front, so no removal shifts
                    // an element still waiting to be removed. In the example only index 2 goes,
                    // leaving [25000, 50000].
                    if (left < events.size()) {
                        int removeIndex = kotlin.collections.CollectionsKt.getLastIndex(events);
                        if (left <= removeIndex) {
                            while (true) {
                                events.remove(removeIndex);
                                if (removeIndex == left) {
                                    break;
                                }
                                removeIndex--;
                            }
                        }
                    }

                    // rebufferCount is a session total and, unlike the window list, is never
                    // pruned here.
                    host.rebufferCount++;
                    long sessionStart = host.sessionStartMs;
                    // The age is in whole seconds by integer division, so 95500 ms gives 95; it is
                    // 0 when sessionStartMs is not positive.
                    long ageSeconds = sessionStart > 0 ? (rebufferMs - sessionStart) / 1000 : 0;
                    kotlin.Pair[] rebufferFields = new kotlin.Pair[5];
                    // The profile name comes from sportsProfile, lowercased with Locale.ROOT like
                    // the strategy label in c.
                    String name = host.sportsProfile.name().toLowerCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                    rebufferFields[0] = new kotlin.Pair("profile", name);
                    rebufferFields[1] = new kotlin.Pair("count_30s", events.size());
                    rebufferFields[2] = new kotlin.Pair("session_total", host.rebufferCount);
                    rebufferFields[3] = new kotlin.Pair("session_age_s", ageSeconds);
                    rebufferFields[4] = new kotlin.Pair("network", host.getNetworkType());
                    // The five pairs go into one map for a single rebuffer breadcrumb.
                    host.logSportsBreadcrumb("rebuffer", kotlin.collections.MapsKt.mapOf(rebufferFields));

                    // Offered at most once per session, and only for the ANTISPOILER profile, once
                    // the rebuffers in 30 s reach native_antispoiler_fallback_rebuffers (default
                    // 3) through coerceIn with bounds 1 and 10.
                    if (!host.fallbackOffered && host.sportsProfile == PlaybackPriority.ANTISPOILER && events.size() >= RangesKt.coerceIn(host.getPrefs().getInt("native_antispoiler_fallback_rebuffers", 3), 1, 10)) {
                        // The flag is set before the panel check, so the offer is used up even
                        // when fallbackPanel is null and nothing is shown.
                        host.fallbackOffered = true;
                        kotlin.Pair[] fallbackFields = new kotlin.Pair[5];
                        fallbackFields[0] = new kotlin.Pair("from", "antispoiler");
                        fallbackFields[1] = new kotlin.Pair("to", "stability");
                        fallbackFields[2] = new kotlin.Pair("rebuffers_30s", events.size());
                        fallbackFields[3] = new kotlin.Pair("session_total", host.rebufferCount);
                        fallbackFields[4] = new kotlin.Pair("network", host.getNetworkType());
                        host.logSportsBreadcrumb("auto_fallback_offered", kotlin.collections.MapsKt.mapOf(fallbackFields));
                        View fallbackPanel = host.fallbackPanel;
                        if (fallbackPanel != null) {
                            // A hide task left from an earlier showing is removed so it cannot
                            // hide the new showing early.
                            PlayerActionTask pendingHide = host.hideFallbackTask;
                            if (pendingHide != null) {
                                handler.removeCallbacks(pendingHide);
                            }
                            fallbackPanel.setVisibility(View.VISIBLE);
                            // Any running panel animation is cancelled, and the panel is reset to
                            // 80 px down and fully transparent. It then slides up and fades in
                            // over 260 ms.
                            fallbackPanel.animate().cancel();
                            fallbackPanel.setTranslationY(80.0f);
                            fallbackPanel.setAlpha(0.0f);
                            fallbackPanel.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).start();
                            // On TV, the fallback_switch button is made focusable, and
                            // DispatchAction kind 10 is posted to the button's own queue.
                            if (host.isTvDevice()) {
                                Button fallbackButton = (Button) host.findViewById(R.id.fallback_switch);
                                fallbackButton.setFocusable(true);
                                fallbackButton.post(new DispatchAction(fallbackButton, 10));
                            }
                            // The hide task is stored in hideFallbackTask and fires after 20 s on
                            // TV or 12 s elsewhere.
                            PlayerActionTask hideTask = new PlayerActionTask(host, 17);
                            host.hideFallbackTask = hideTask;
                            handler.postDelayed(hideTask, host.isTvDevice() ? 20000L : 12000L);
                        }
                    }
                }
            }
        }
    }
}
