/*
 * Runs one of many single-argument jobs selected by kind, casting target to the receiver and arg
 * to the value that kind needs. Instances are posted to handlers and executors, so the work runs
 * on the thread behind that queue. Some instances are built here: kind 12, for example, posts kind
 * 13 to an activity's main handler. Most kinds make a single call and return. A few keep ordering
 * rules, namely surface swapping, user id updates, scope activation, future aggregation and
 * acknowledgement counting for playback updates.
 */
package app.dispatch;

import video.VideoEventRelay;

import surface.TextureSurfaceOutput;

import crash.CrashCore;

import scopes.ScopeRegistry;

import kotlin.io.FilesKt;

import catalog.ZapCatalog;

import com.google.common.collect.ImmutableCollection;

import transport.DeliveryContext;
import transport.TransportHandle;
import transport.TransportHub;

import concurrent.AggregatingFuture;
import com.google.common.util.concurrent.Futures;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.media3.ui.PlayerView;

import com.example.classe_play.NativePlayerActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.AppStartTrace;

import media.PeriodInfo;
import media.PlaybackTimeline;
import media.VideoSize;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import meta.SessionMetadata;

import engine.PlaybackState;
import player.CompositeTimeline;
import player.DecoderStats;
import player.FrameSizeNotice;
import player.PlayerComponentListener;
import player.SourceHolder;
import engine.PlayerEngine;

import perfmodel.TraceMetric;
import perfmodel.TraceMetricBuilder;

import org.apache.tika.embedder.ExternalEmbedder;

public final class SwitchTask implements Runnable {

    /**
     * Picks the branch in run. Kinds 0 to 28 have their own case, and any other value is handled
     * as a push dispatch.
     */
    public final int kind;
    public final Object target;
    /**
     * The runtime types of target and arg are fixed by kind, and a mismatch throws a
     * ClassCastException inside run.
     */
    public final Object arg;

    public SwitchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** Completion listener for one input of an aggregating future; always kind 14. */
    public SwitchTask(AggregatingFuture aggregateFuture, ListenableFuture inputFuture, int unused) {
        // The int parameter only selects this overload and is not stored.
        this(aggregateFuture, 14, inputFuture);
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 4 deliver a success value to the sink held by the target.
            case 0: { MainThreadSink self = (MainThreadSink) target; self.sink.success(arg); return; }
            case 1: { VideoEventRelay self = (VideoEventRelay) target; VideoSize videoSize = (VideoSize) arg;
                PlayerComponentListener componentListener = self.playerListener; PlayerEngine playerCore = componentListener.player;
                // The new size is stored on the engine before event 25 is sent, so a listener that
                // reads the engine sees the same value the notice carries.
                playerCore.videoSize = videoSize; playerCore.listeners.sendEvent(25, new FrameSizeNotice(videoSize)); return; }
            case 2: { VideoEventRelay self = (VideoEventRelay) target; DecoderStats stats = (DecoderStats) arg;
                // Empty block only acquires the monitor of the stats object.
                synchronized (stats) { }
                PlayerComponentListener componentListener = self.playerListener;
                analytics.AnalyticsCollector collector = componentListener.player.analytics;
                // The statistics are reported against the event time of the period currently being
                // read, as event 1020 wrapping a callback task of kind 28.
                telemetry.EventTime eventTime = collector.eventTimeFor((source.PeriodId) collector.periodTracker.readingPeriod);
                collector.emit(eventTime, 1020, new callbacks.CallbackTask(eventTime, stats, 28)); return; }
            case 3: { TextureSurfaceOutput self = (TextureSurfaceOutput) target; SurfaceTexture surfaceTexture = (SurfaceTexture) arg;
                SurfaceTexture oldTexture = self.texture; Surface oldSurface = self.surface;
                // The new surface is created, stored and attached to every listener's player
                // before the previous texture and surface are released. Either of the old values
                // may be null, for example on the first call.
                Surface newSurface = new Surface(surfaceTexture); self.texture = surfaceTexture; self.surface = newSurface;
                for (PlayerComponentListener listener : self.listeners) { listener.player.attachSurface(newSurface); }
                if (oldTexture != null) oldTexture.release();
                if (oldSurface != null) oldSurface.release(); return; }
            case 4: { MainThreadSink self = (MainThreadSink) target; self.sink.success(arg); return; }
            case 5: {
                crash.FlagStore store = (crash.FlagStore) target;
                // Records the flag for the given name as false.
                store.put((String) arg, Boolean.FALSE); return;
            }
            case 6: { CrashCore core = (CrashCore) target; String userId = (String) arg;
                SessionMetadata metadata = core.controller.metadata;
                metadata.getClass();
                // The user id is trimmed with a limit of 1024 first. Under the reference's lock,
                // an unchanged value, including null replacing null, returns without any disk
                // write. A changed value is stored with the mark set to true, and persisting it is
                // queued on the disk worker as task kind 5.
                String trimmed = persist.KeyTrimmer.trim(1024, userId);
                synchronized (metadata.userIdRef) {
                    String reference = metadata.userIdRef.getReference();
                    if (trimmed == null ? reference == null : trimmed.equals(reference)) {
                        return;
                    }
                    metadata.userIdRef.set(trimmed, true);
                }
                metadata.workers.diskWorker.submit(new IndexedTask(metadata, 5));
                return; }
            case 7: { scopes.Scope attachedScope = (scopes.Scope) target; scopes.ScopeSession newSession = (scopes.ScopeSession) arg;
                attachedScope.getClass();
                // The session's start hook runs before the session is assigned to the scope, and
                // the attached hook runs last, once the session is in place.
                newSession.onStart.run();
                attachedScope.session = newSession;
                attachedScope.onAttached.run(); return; }
            case 8: { ScopeRegistry scopeRegistry = (ScopeRegistry) target; scopes.Scope scope = (scopes.Scope) arg;
                synchronized (scopeRegistry) {
                    // The active set is copied before the scope is added, so the loop below
                    // refreshes the scopes that were active beforehand, after the new scope has
                    // been refreshed on its own.
                    HashSet alreadyActive = new HashSet(scopeRegistry.activeScopes);
                    scopeRegistry.pendingScopes.remove(scope);
                    scopeRegistry.activeScopes.add(scope);
                    scopes.ScopeSession session = scope.session;
                    handles.Handle handle;
                    // The scope's key is removed from the key map when it has no session, no
                    // handle, or a state that is not retained. A retained scope keeps its key
                    // entry.
                    if (session == null || (handle = session.handle) == null || !((scopes.ScopeState) handle.state).isRetained()) {
                        scopes.ScopeSession keyedSession = scope.session;
                        if ((keyedSession != null ? keyedSession.key() : null) != null) {
                            HashMap scopesByKey = scopeRegistry.scopesByKey;
                            scopes.ScopeSession removedSession = scope.session;
                            scopesByKey.remove(removedSession != null ? removedSession.key() : null);
                        }
                    }
                    scopeRegistry.refresh(scope);
                    for (scopes.Scope other : (HashSet<scopes.Scope>) alreadyActive) {
                        scopeRegistry.refresh(other);
                    }
                }
                return; }
            case 9: { SessionMetadata metadata = (SessionMetadata) target; List<String> list = (List) arg;
                // Rewrites the stored list for the metadata's current session id.
                metadata.fileStore.writeList(metadata.sessionId, list); return; }
            case 10: { reports.ReportSender sender = (reports.ReportSender) target; CountDownLatch countDownLatch = (CountDownLatch) arg;
                try {
                    TransportHandle handle = sender.transport;
                    delivery.DeliveryPriority priority = delivery.DeliveryPriority.HIGHEST;
                    DeliveryContext context = handle.context.withPriority(priority);
                    // The upload is forced at the highest priority and any failure is ignored. The
                    // latch is counted down after the try block, so a waiting thread is released
                    // whether or not the upload succeeds.
                    TransportHub.get().uploader.upload(context, 1);
                } catch (Exception unused) {
                }
                countDownLatch.countDown();
                return; }
            case 11: { InputMethodManager inputMethodManager = (InputMethodManager) target;
                EditText editText = (EditText) arg;
                // A null manager skips the keyboard request.
                if (inputMethodManager != null) inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return; }
            case 12: { File cacheFile = (File) target; NativePlayerActivity activity = (NativePlayerActivity) arg;
                ZapCatalog grid = null;
                String absolutePath = cacheFile.getAbsolutePath();
                // A blank path, or a missing or empty file, leaves grid null. Read or parse
                // failures are logged and also leave it null.
                if (absolutePath != null && !StringsKt.isBlank(absolutePath)) {
                    try {
                        File file = new File(absolutePath);
                        if (file.exists() && file.length() != 0) {
                            grid = app.zap.ZapContextParser.parse(FilesKt.readText(file, Charsets.UTF_8));
                        }
                    } catch (Throwable error) {
                        logging.LogUtils.log("Falha ao ler zap cache: ", error.getMessage(), "ZapCache");
                    }
                }
                // A grid with no categories is treated the same as no grid: the path is logged and
                // nothing is shown.
                if (grid == null || grid.categories.isEmpty()) {
                    String logTag = activity.logTag;
                    logging.LogUtils.log("ZAP_GRID_UNUSABLE path=", cacheFile.getAbsolutePath(), logTag);
                    return;
                }
                // A usable grid is handed to the activity's main handler as kind 13, which sets up
                // the overlay.
                activity.mainHandler.post(new SwitchTask(activity, 13, grid));
                return; }
            case 13: { NativePlayerActivity activity = (NativePlayerActivity) target; ZapCatalog grid = (ZapCatalog) arg;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String logTag = activity.logTag;
                    // This path sets up the overlay with no focused category, and it does nothing
                    // once the activity is finishing or destroyed.
                    activity.setupChannelOverlay(grid, null);
                    Log.i(logTag, "ZAP_READY cats=" + grid.categories.size());
                }
                return; }
            case 14: {
                AggregatingFuture aggregateFuture = (AggregatingFuture) target;
                ListenableFuture inputFuture = (ListenableFuture) arg;
                try {
                    // A cancelled input clears the aggregate's inputs and cancels it without
                    // interrupting. Otherwise getDone surfaces a failure: an ExecutionException is
                    // unwrapped to its cause before handleFailure, another Throwable is passed as
                    // is, and a successful value is discarded.
                    if (inputFuture.isCancelled()) {
                        aggregateFuture.inputs = null;
                        aggregateFuture.cancel(false);
                    } else {
                        try {
                            Futures.getDone(inputFuture);
                        } catch (ExecutionException e) {
                            aggregateFuture.handleFailure(e.getCause());
                        } catch (Throwable t) {
                            aggregateFuture.handleFailure(t);
                        }
                    }
                    return;
                } finally {
                    // The finally block counts this input down on every path, including
                    // cancellation and the early return, so the aggregate can finish once all of
                    // its inputs have reported.
                    aggregateFuture.countDownAndFinish(null);
                }
            }
            // Counts down with a collection of results supplied directly.
            case 15: { ((AggregatingFuture) target).countDownAndFinish((ImmutableCollection) arg); return; }
            case 16: { JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) arg;
                // Passing false to jobFinished tells the platform not to reschedule the job.
                jobInfoSchedulerService.jobFinished(jobParameters, false); return; }
            case 17: { String appName = (String) target; com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) arg;
                try {
                    // An IllegalStateException from delete is ignored and still counts as success.
                    // Any other exception, from the lookup or from delete, fails the completion.
                    appcore.PlatformApp app = appcore.PlatformApp.byName(appName);
                    try {
                        app.delete();
                    } catch (IllegalStateException ignored) {
                    }
                    completion.setResult(null);
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            }
            case 18: { NativePlayerActivity activity = (NativePlayerActivity) target; backnav.BackDispatcher dispatcher = (backnav.BackDispatcher) arg;
                // Registers a back observer, built from the dispatcher and the activity, with the
                // activity's back helper.
                activity.backHelper.register(new backnav.BackObserver(dispatcher, activity));
                return; }
            case 19: { crashreport.CrashBridge self = (crashreport.CrashBridge) target; String message = (String) arg;
                // Delivers the "thrown" reason text prepared by DeferredTask kind 7 to the
                // bridge's error listener.
                self.errorListener.onError(message); return; }
            case 20: { plugin.ApiHandler handler = (plugin.ApiHandler) target; com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) arg;
                try {
                    // Success, or any Exception from the handler, is reported through the
                    // completion rather than thrown out of run.
                    handler.execute();
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return; }
            case 21: { batching.BatchSink batchSink = (batching.BatchSink) target;
                // Passes the collected batch to the sink as a single delivery.
                ArrayList pendingBatch = (ArrayList) arg; batchSink.deliver(pendingBatch); return; }
            case 22: { perfconfig.PrefsHolder holder = (perfconfig.PrefsHolder) target; Context context = (Context) arg;
                // Preferences are loaded at most once. A null context leaves them null, so a later
                // call can still load them.
                if (holder.prefs == null && context != null) {
                    holder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
                return; }
            case 23: { analytics.ResultReply reply = (analytics.ResultReply) target;
                bridge.ChannelBridge channelBridge = (bridge.ChannelBridge) arg;
                try {
                    Boolean configured = config.ConfigRegistry.instance().collectionEnabled;
                    // An explicit collection setting in the config registry wins, and when it is
                    // null the default app's own flag is used. A failure is sent back as an error
                    // reply through the channel bridge.
                    Boolean enabled = configured != null ? configured.booleanValue() : appcore.PlatformApp.defaultApp().isCollectionEnabled();
                    reply.send(new messages.BooleanResult(enabled));
                } catch (Exception e) {
                    channelBridge.getClass();
                    bridge.ChannelBridge.sendError(reply, e);
                }
                return; }
            case 24: { AppStartTrace appStartTrace = (AppStartTrace) target;
                TraceMetricBuilder builder = (TraceMetricBuilder) arg;
                appStartTrace.y.c((TraceMetric) builder.j(), perfmodel.AppState.FOREGROUND_BACKGROUND); return; }
            case 25: { util.SnapshotSource snapshotSource = (util.SnapshotSource) target; sinks.SnapshotSink snapshotSink = (sinks.SnapshotSink) arg;
                // The snapshot is taken when the task runs, not when it is posted, and is then
                // handed to the sink.
                snapshotSink.accept(snapshotSource.snapshot()); return; }
            case 26: { ExternalEmbedder.a((InputStream) target, (OutputStream) arg); return; }
            case 27: { PlayerEngine playerImpl = (PlayerEngine) target; playback.PlaybackUpdate update = (playback.PlaybackUpdate) arg;
                boolean reportDiscontinuity = true;
                // Each update subtracts its acknowledgements from the pending count, and state is
                // applied only when the count reaches zero. With 3 pending, an update carrying 1
                // leaves 2 and does nothing else, and a later update carrying 2 applies its state.
                // A discontinuity flag from any update is remembered until then.
                int remainingAcks = playerImpl.pendingAcks - update.acks;
                playerImpl.pendingAcks = remainingAcks;
                if (update.hasDiscontinuity) {
                    playerImpl.pendingDiscontinuityReason = update.discontinuityReason;
                    playerImpl.pendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    PlaybackTimeline timeline = ((PlaybackState) update.state).timeline;
                    // Going from a non-empty timeline to an empty one drops the masked window
                    // index and position.
                    if (!playerImpl.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        playerImpl.maskingWindowIndex = -1;
                        playerImpl.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((CompositeTimeline) timeline).children);
                        // Each child timeline is assigned to the source holder at the same index,
                        // so checkState fails unless their counts match.
                        mediautil.Guard.checkState(children.size() == playerImpl.sourceHolders.size());
                        for (int index = 0; index < children.size(); index++) {
                            ((SourceHolder) playerImpl.sourceHolders.get(index)).timeline = (PlaybackTimeline) children.get(index);
                        }
                    }
                    // The position stays at this sentinel unless a discontinuity is reported.
                    long positionUs = -9223372036854775807L;
                    boolean pending = playerImpl.pendingDiscontinuity;
                    if (pending) {
                        // A pending discontinuity is not reported when the new state is on the
                        // same period and starts exactly where the current position already is.
                        if (((PlaybackState) update.state).periodId.equals(playerImpl.playbackState.periodId) && ((PlaybackState) update.state).discontinuityStartUs == playerImpl.playbackState.positionUs) {
                            reportDiscontinuity = false;
                        }
                        if (reportDiscontinuity) {
                            // For an empty timeline or an ad period the start is used as is.
                            // Otherwise the period's offset in its window is added, so a start of
                            // 2,000,000 us in a period offset by 500,000 us gives 2,500,000 us.
                            if (timeline.isEmpty() || ((PlaybackState) update.state).periodId.isAd()) {
                                positionUs = ((PlaybackState) update.state).discontinuityStartUs;
                            } else {
                                PlaybackState state = (PlaybackState) update.state;
                                source.PeriodId periodId = state.periodId;
                                long startUs = state.discontinuityStartUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = playerImpl.scratchPeriod;
                                timeline.fillPeriod(periodUid, period);
                                positionUs = startUs + period.positionInWindowUs;
                            }
                        }
                    } else {
                        reportDiscontinuity = false;
                    }
                    // The flag is cleared before applying, so the next applied update starts with
                    // no pending discontinuity unless it brings its own.
                    playerImpl.pendingDiscontinuity = false;
                    playerImpl.applyPlaybackState((PlaybackState) update.state, 1, reportDiscontinuity, playerImpl.pendingDiscontinuityReason, positionUs, -1, false);
                }
                return; }
            case 28: { PlayerView.setImage((PlayerView) target, (Bitmap) arg); return; }
            default: { push.PushClient client = (push.PushClient) target;
                push.PushPair pair = (push.PushPair) arg;
                client.getClass();
                // Any kind not matched above is treated as a push dispatch of the pair's two
                // values.
                client.dispatch(pair.first, pair.second); return; }
        }
    }
}
