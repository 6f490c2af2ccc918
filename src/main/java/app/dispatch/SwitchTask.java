package app.dispatch;

import video.VideoEventRelay;

import surface.TextureSurfaceOutput;

import crash.CrashCore;

import scopes.ScopeRegistry;

import persist.MetadataFileStore;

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

import activity.BaseActivity;

import com.example.classe_play.MainActivity;
import com.example.classe_play.NativePlayerActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.AppStartTrace;

import media.PeriodInfo;
import media.PlaybackTimeline;
import media.VideoSize;

import mediautil.MediaUtil;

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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;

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

/**
 * Runnable that runs one of many small actions, picked by kind. The target and arg casts depend on
 * kind, so a mismatched pair fails with ClassCastException when run, not when built.
 */
public final class SwitchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Parameters come in the order target, kind, arg, which differs from the field order.
     */
    public SwitchTask(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** Completion listener for one input of an aggregating future; always kind 14. */
    public SwitchTask(AggregatingFuture future2Proxy, ListenableFuture future, int unused) {
        // The int parameter is ignored, and the input future becomes arg.
        this(future2Proxy, 14, future);
    }

    @Override
    public void run() {
        // Any kind without its own case, including negatives and values above 28, falls to default
        // and is cast as a push dispatch.
        switch (kind) {
            // Kinds 0 and 4 do the same thing.
            case 0: { MainThreadSink self = (MainThreadSink) target; self.sink.success(arg); return; }
            case 1: { VideoEventRelay self = (VideoEventRelay) target; VideoSize videoSize = (VideoSize) arg;
                PlayerComponentListener componentListener = self.playerListener; int i = MediaUtil.SDK_INT; PlayerEngine playerCore = componentListener.player;
                // The size is stored on the player before event 25 is sent, so listeners that read
                // the player see the new size.
                playerCore.videoSize = videoSize; playerCore.listeners.sendEvent(25, new FrameSizeNotice(videoSize)); return; }
            case 2: { VideoEventRelay self = (VideoEventRelay) target; DecoderStats listener = (DecoderStats) arg;
                // Empty block only acquires the monitor of the stats object.
                synchronized (listener) { }
                PlayerComponentListener componentListener = self.playerListener; int i = MediaUtil.SDK_INT;
                analytics.AnalyticsCollector collector = componentListener.player.analytics;
                telemetry.EventTime eventTime = collector.eventTimeFor((source.PeriodId) collector.periodTracker.readingPeriod);
                // The event time is taken against the period currently being read.
                collector.emit(eventTime, 1020, new callbacks.CallbackTask(eventTime, listener, 28)); return; }
            case 3: { TextureSurfaceOutput self = (TextureSurfaceOutput) target; SurfaceTexture surfaceTexture = (SurfaceTexture) arg;
                SurfaceTexture surfaceTexture2 = self.texture; Surface surface = self.surface;
                // The new surface is installed and handed to every listener before the old texture
                // and surface are released, so no player is left holding a released surface. On
                // the first call both old values are null and nothing is released.
                Surface surface2 = new Surface(surfaceTexture); self.texture = surfaceTexture; self.surface = surface2;
                // Copy-on-write iteration walks a snapshot, so a listener added during this loop
                // is not attached in this pass.
                for (PlayerComponentListener listener : (CopyOnWriteArrayList<PlayerComponentListener>) self.listeners) { listener.player.attachSurface(surface2); }
                if (surfaceTexture2 != null) surfaceTexture2.release();
                if (surface != null) surface.release(); return; }
            case 4: { MainThreadSink self = (MainThreadSink) target; self.sink.success(arg); return; }
            case 5: {
                crash.FlagStore store = (crash.FlagStore) target;
                store.put((String) arg, Boolean.FALSE); return;
            }
            case 6: { CrashCore store = (CrashCore) target; String str = (String) arg;
                SessionMetadata metadata = store.controller.metadata;
                metadata.getClass();
                String trimmed = persist.KeyTrimmer.trim(1024, str);
                // The compare and the set happen under one monitor, so two concurrent updates
                // cannot both see the old value. An equal value, including null against null,
                // returns without a disk write.
                synchronized ((AtomicMarkableReference) metadata.userIdRef) {
                    String reference = (String) ((AtomicMarkableReference) metadata.userIdRef).getReference();
                    if (trimmed == null ? reference == null : trimmed.equals(reference)) {
                        return;
                    }
                    ((AtomicMarkableReference) metadata.userIdRef).set(trimmed, true);
                }
                ((executors.WorkerGroup) metadata.workers).diskWorker.submit(new IndexedTask(metadata, 5));
                return; }
            case 7: { scopes.Scope viewMonitor = (scopes.Scope) target; scopes.ScopeSession viewStateSession = (scopes.ScopeSession) arg;
                viewMonitor.getClass();
                // The session's onStart runs before the session is assigned, and onAttached runs
                // after it.
                viewStateSession.onStart.run();
                viewMonitor.session = viewStateSession;
                viewMonitor.onAttached.run(); return; }
            case 8: { ScopeRegistry clearcutProvider = (ScopeRegistry) target; scopes.Scope scope = (scopes.Scope) arg;
                synchronized (clearcutProvider) {
                    // The copy is taken before this scope is added. The loop below therefore
                    // refreshes only scopes that were already active, and this one is refreshed
                    // once, explicitly.
                    HashSet hashSet = new HashSet((HashSet) clearcutProvider.activeScopes);
                    ((HashSet) clearcutProvider.pendingScopes).remove(scope);
                    ((HashSet) clearcutProvider.activeScopes).add(scope);
                    scopes.ScopeSession f = scope.session;
                    handles.Handle handle;
                    // The key mapping is dropped unless the session's handle state is retained. A
                    // null session or a null handle counts as not retained.
                    if (f == null || (handle = f.handle) == null || !((scopes.ScopeState) handle.state).isRetained()) {
                        scopes.ScopeSession f2 = scope.session;
                        if ((f2 != null ? f2.key() : null) != null) {
                            HashMap hashMap = (HashMap) clearcutProvider.scopesByKey;
                            scopes.ScopeSession f3 = scope.session;
                            hashMap.remove(f3 != null ? f3.key() : null);
                        }
                    }
                    clearcutProvider.refresh(scope);
                    for (scopes.Scope other : (HashSet<scopes.Scope>) hashSet) {
                        clearcutProvider.refresh(other);
                    }
                }
                return; }
            case 9: { SessionMetadata store = (SessionMetadata) target; List<String> list = (List) arg;
                ((MetadataFileStore) store.fileStore).writeList((String) store.sessionId, list); return; }
            // The latch is counted down whether the upload succeeds or throws, so a waiter is
            // never left blocked. Upload errors are discarded.
            case 10: { reports.ReportSender managedExecutorService = (reports.ReportSender) target; CountDownLatch countDownLatch = (CountDownLatch) arg;
                try {
                    TransportHandle handle = managedExecutorService.transport;
                    delivery.DeliveryPriority priority = delivery.DeliveryPriority.HIGHEST;
                    DeliveryContext context = ((DeliveryContext) handle.context).withPriority(priority);
                    TransportHub.get().uploader.upload(context, 1);
                } catch (Exception unused) {
                }
                countDownLatch.countDown();
                return; }
            case 11: { InputMethodManager inputMethodManager = (InputMethodManager) target;
                EditText et = (EditText) arg; int i3 = MainActivity.INITIAL_STATE;
                // A null manager skips the keyboard request. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                if (inputMethodManager != null) inputMethodManager.showSoftInput(et, 1);
                return; }
            // Reads and parses the cache file here, then posts kind 13 to the activity's main
            // handler, so all UI work happens in case 13.
            case 12: { File cacheFile = (File) target; NativePlayerActivity activity = (NativePlayerActivity) arg;
                int i4 = NativePlayerActivity.DEFAULT_FLAG;
                ZapCatalog grid = null;
                String absolutePath = cacheFile.getAbsolutePath();
                // A blank path, a missing file or a zero-length file leaves grid null. Read or
                // parse failures are logged and also leave it null.
                if (absolutePath != null && !StringsKt.isBlank(absolutePath)) {
                    try {
                        File fileB = new File(absolutePath);
                        if (fileB.exists() && fileB.length() != 0) {
                            grid = app.zap.ZapContextParser.parse(FilesKt.readText(fileB, Charsets.UTF_8));
                        }
                    } catch (Throwable th) {
                        logging.LogUtils.log("Falha ao ler zap cache: ", th.getMessage(), "ZapCache");
                    }
                }
                // A missing grid, or one with no categories, is logged and never posted.
                if (grid == null || ((List) grid.categories).isEmpty()) {
                    String str2 = activity.logTag;
                    logging.LogUtils.log("ZAP_GRID_UNUSABLE path=", cacheFile.getAbsolutePath(), str2);
                    return;
                }
                activity.mainHandler.post(new SwitchTask(activity, 13, grid));
                return; }
            case 13: { NativePlayerActivity activity = (NativePlayerActivity) target; ZapCatalog grid = (ZapCatalog) arg;
                int i5 = NativePlayerActivity.DEFAULT_FLAG;
                // Checked when the task runs, because the activity may finish between the post and
                // the run.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String str = activity.logTag;
                    activity.setupChannelOverlay(grid, null);
                    Log.i(str, "ZAP_READY cats=" + ((List) grid.categories).size());
                }
                return; }
            case 14: {
                AggregatingFuture future2Proxy2 = (AggregatingFuture) target;
                ListenableFuture listenableFuture = (ListenableFuture) arg;
                try {
                    // A cancelled input clears the inputs and cancels the aggregate with false, so
                    // running work is not interrupted. Any other input is read, and an
                    // ExecutionException is unwrapped to its cause.
                    if (listenableFuture.isCancelled()) {
                        future2Proxy2.inputs = null;
                        future2Proxy2.cancel(false);
                    } else {
                        try {
                            Futures.getDone(listenableFuture);
                        } catch (ExecutionException e5) {
                            future2Proxy2.handleFailure(e5.getCause());
                        } catch (Throwable th2) {
                            future2Proxy2.handleFailure(th2);
                        }
                    }
                    return;
                } finally {
                    // Runs on every path, including cancellation and failure, so each input counts
                    // down exactly once.
                    future2Proxy2.countDownAndFinish(null);
                }
            }
            case 15: { ((AggregatingFuture) target).countDownAndFinish((ImmutableCollection) arg); return; }
            case 16: { JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) arg;
                int i6 = JobInfoSchedulerService.x;
                // Passing false means the job is not rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false); return; }
            case 17: { String appNameStr = (String) target; com.google.android.gms.tasks.TaskCompletionSource isDelete = (com.google.android.gms.tasks.TaskCompletionSource) arg;
                HashMap hashMap2 = firebase.CoreBridge.authDomains;
                try {
                    appcore.PlatformApp app = appcore.PlatformApp.byName(appNameStr);
                    try {
                        // An IllegalStateException from delete is ignored and still reported as
                        // success. A failure in byName goes to setError.
                        app.delete();
                    } catch (IllegalStateException unused2) {
                    }
                    isDelete.setResult(null);
                    return;
                } catch (Exception e6) {
                    isDelete.setException(e6);
                    return;
                }
            }
            case 18: { NativePlayerActivity activity = (NativePlayerActivity) target; backnav.BackDispatcher dispatcher = (backnav.BackDispatcher) arg;
                int i7 = BaseActivity.initFlag;
                activity.backHelper.register(new backnav.BackObserver(dispatcher, activity));
                return; }
            case 19: { crashreport.CrashBridge self = (crashreport.CrashBridge) target; String str3 = (String) arg;
                self.errorListener.onError(str3); return; }
            case 20: { plugin.ApiHandler pigeonApi = (plugin.ApiHandler) target; com.google.android.gms.tasks.TaskCompletionSource isDelete2 = (com.google.android.gms.tasks.TaskCompletionSource) arg;
                try {
                    // The result is set only when execute returns normally.
                    pigeonApi.execute();
                    isDelete2.setResult(null);
                } catch (Exception e7) {
                    isDelete2.setException(e7);
                }
                return; }
            case 21: { batching.BatchSink channel = (batching.BatchSink) target;
                ArrayList arrayList = (ArrayList) arg; channel.deliver(arrayList); return; }
            case 22: { perfconfig.PrefsHolder storageHandle = (perfconfig.PrefsHolder) target; Context context = (Context) arg;
                // Preferences are loaded at most once. A null context leaves them null, so a later
                // call can still load them. Mode 0 is Context.MODE_PRIVATE.
                if (storageHandle.prefs == null && context != null) {
                    storageHandle.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return; }
            case 23: { analytics.ResultReply firebaseAppContainer = (analytics.ResultReply) target;
                bridge.ChannelBridge channelBridge = (bridge.ChannelBridge) arg;
                HashMap hashMap3 = bridge.ChannelBridge.registry;
                try {
                    Boolean dataCollectionDefaultEnabled = config.ConfigRegistry.instance().collectionEnabled;
                    // An explicit config value wins. If it is null, the default app's setting is
                    // used.
                    Boolean booleanValue = dataCollectionDefaultEnabled != null ? dataCollectionDefaultEnabled.booleanValue() : appcore.PlatformApp.defaultApp().isCollectionEnabled();
                    firebaseAppContainer.send(new messages.BooleanResult(booleanValue));
                } catch (Exception e8) {
                    channelBridge.getClass();
                    bridge.ChannelBridge.sendError(firebaseAppContainer, e8);
                }
                return; }
            case 24: { AppStartTrace appStartTrace = (AppStartTrace) target;
                TraceMetricBuilder builder = (TraceMetricBuilder) arg;
                appStartTrace.y.c((TraceMetric) builder.j(), perfmodel.AppState.FOREGROUND_BACKGROUND); return; }
            case 25: { util.SnapshotSource exoplayerFileLogger = (util.SnapshotSource) target; sinks.SnapshotSink encoder = (sinks.SnapshotSink) arg;
                encoder.accept(exoplayerFileLogger.snapshot()); return; }
            case 26: { ExternalEmbedder.a((InputStream) target, (OutputStream) arg); return; }
            case 27: { PlayerEngine exoPlayerImpl = (PlayerEngine) target; playback.PlaybackUpdate update = (playback.PlaybackUpdate) arg;
                boolean reportDiscontinuity = true;
                // The update's acks are subtracted, and state is applied only when the pending
                // count reaches zero. Updates that arrive while other operations are still
                // outstanding are absorbed. Their discontinuity flag accumulates, and the latest
                // reason is kept.
                int i8 = exoPlayerImpl.pendingAcks - update.acks;
                exoPlayerImpl.pendingAcks = i8;
                if (update.hasDiscontinuity) {
                    exoPlayerImpl.pendingDiscontinuityReason = update.discontinuityReason;
                    exoPlayerImpl.pendingDiscontinuity = true;
                }
                if (i8 == 0) {
                    PlaybackTimeline timeline = ((PlaybackState) update.state).timeline;
                    // When the timeline goes from non-empty to empty, the masking index is reset
                    // to -1 and the position to 0.
                    if (!exoPlayerImpl.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        exoPlayerImpl.maskingWindowIndex = -1;
                        exoPlayerImpl.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((CompositeTimeline) timeline).children);
                        // Child timelines are matched to source holders by index. A difference in
                        // count fails the check.
                        mediautil.Guard.checkState(asList.size() == exoPlayerImpl.sourceHolders.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((SourceHolder) exoPlayerImpl.sourceHolders.get(index)).timeline = (PlaybackTimeline) asList.get(index);
                        }
                    }
                    // This is Long.MIN_VALUE + 1. It stays unchanged when no discontinuity is
                    // reported.
                    long positionUs = -9223372036854775807L;
                    boolean pending = exoPlayerImpl.pendingDiscontinuity;
                    if (pending) {
                        // If the period is the same and the discontinuity starts at the current
                        // position, nothing moved, so no discontinuity is reported.
                        if (((PlaybackState) update.state).periodId.equals(exoPlayerImpl.playbackState.periodId) && ((PlaybackState) update.state).discontinuityStartUs == exoPlayerImpl.playbackState.positionUs) {
                            reportDiscontinuity = false;
                        }
                        if (reportDiscontinuity) {
                            // For an empty timeline or an ad period, the raw start is used.
                            // Otherwise the period's offset in its window is added. For example, a
                            // start of 2_000_000 us in a period that begins 10_000_000 us into the
                            // window gives 12_000_000.
                            if (timeline.isEmpty() || ((PlaybackState) update.state).periodId.isAd()) {
                                positionUs = ((PlaybackState) update.state).discontinuityStartUs;
                            } else {
                                PlaybackState state = (PlaybackState) update.state;
                                source.PeriodId periodId = state.periodId;
                                long startUs = state.discontinuityStartUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = exoPlayerImpl.scratchPeriod;
                                timeline.fillPeriod(periodUid, period);
                                positionUs = startUs + period.positionInWindowUs;
                            }
                        }
                    } else {
                        reportDiscontinuity = false;
                    }
                    // The flag is cleared before applying, so it does not carry into the next
                    // batch.
                    exoPlayerImpl.pendingDiscontinuity = false;
                    exoPlayerImpl.applyPlaybackState((PlaybackState) update.state, 1, reportDiscontinuity, exoPlayerImpl.pendingDiscontinuityReason, positionUs, -1, false);
                }
                return; }
            case 28: { PlayerView.setImage((PlayerView) target, (Bitmap) arg); return; }
            default: { push.PushClient firebaseMessaging = (push.PushClient) target;
                push.PushPair pair = (push.PushPair) arg;
                firebaseMessaging.getClass();
                firebaseMessaging.dispatch(pair.first, pair.second); return; }
        }
    }
}
