package app.dispatch;

import crash.ExceptionWriteTask;
import crash.KeyWriteTask;
import crash.LogWriteTask;
import crash.CrashCore;

import persist.MetadataFileStore;

import catalog.ZapCatalog;

import com.google.android.gms.tasks.TaskCompletionSource;

import transport.DeliveryContext;

import app.analytics.AnalyticsPlugin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.classe_play.NativePlayerActivity;
import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import meta.SessionMetadata;

import checks.Require;

import source.SourceEventListener;
import source.LoadInfo;
import source.PeriodId;

/**
 * Runnable that carries an owner and three values. Kind picks how they are cast and used.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object completer;

    /**
     * Parameters come in the order owner, first, second, completer, kind.
     */
    public DeferredTask(Object owner, Object first, Object second, Object completer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.completer = completer;
    }

    /** Same fields, with the completer passed before the two values. */
    public DeferredTask(Object obj, Object obj2, Object obj3, Object obj4, int type, boolean ignored) {
        // The boolean is ignored. obj3 becomes first, obj4 second, and obj2 completer.
        this(obj, obj3, obj4, obj2, type);
    }

    public DeferredTask(firebase.CoreBridge appClient, firebase.OptionsMessage param2, String appNameStr, TaskCompletionSource isDelete) {
        // Always kind 6. The app name goes to first and the options to second.
        this(appClient, appNameStr, param2, isDelete, 6);
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 1 do the same thing.
            case 0: ((MainThreadSink) owner).sink.error((String) first, (String) second, completer); return;
            case 1: ((MainThreadSink) owner).sink.error((String) first, (String) second, completer); return;
            case 2: { SessionMetadata store = (SessionMetadata) owner;
                String str = (String) first;
                java.util.Map map = (Map) second;
                List list = (List) completer;
                MetadataFileStore fileStore = (MetadataFileStore) store.fileStore;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) store.userIdRef;
                String str2 = (String) atomicMarkableReference.getReference();
                // The user id is written only when set. An empty map or list skips its write.
                if (str2 != null) {
                    fileStore.writeUserId(str, (String) atomicMarkableReference.getReference());
                }
                if (!map.isEmpty()) {
                    fileStore.writeKeys(str, map, false);
                }
                if (!list.isEmpty()) {
                    fileStore.writeList(str, list);
                }
                return; }
            case 3: { NativePlayerActivity activity = (NativePlayerActivity) owner;
                ZapCatalog grid = (ZapCatalog) completer;
                String str3 = (String) first;
                String str4 = (String) second;
                int i2 = NativePlayerActivity.DEFAULT_FLAG;
                // Checked when the task runs, because the activity may finish between the post and
                // the run.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String str5 = activity.logTag;
                    // An empty focus string is passed on as null. Of the second string, only its
                    // length is logged.
                    activity.setupChannelOverlay(grid, str3.length() == 0 ? null : str3);
                    Log.i(str5, "ZAP_READY_CTX cats=" + ((List) grid.categories).size() + " focus=" + str3 + " bytes=" + str4.length());
                }
                return; }
            case 4: { scheduling.EventScheduler encodingQA = (scheduling.EventScheduler) owner;
                DeliveryContext deliveryContext = (DeliveryContext) first;
                String backendName = deliveryContext.backendName;
                delivery.ScheduleCallback callback = (delivery.ScheduleCallback) second;
                transport.TransportEvent event = (transport.TransportEvent) completer;
                encodingQA.getClass();
                Logger logger = scheduling.EventScheduler.LOGGER;
                try {
                    backend.DeliveryBackend found = encodingQA.backends.lookup(backendName);
                    // With an unregistered backend, nothing is stored and the callback receives an
                    // IllegalArgumentException. Every path here reports to the callback.
                    if (found == null) {
                        String format = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                    } else {
                        transport.TransportEvent decorated = ((remote.RemoteBackend) found).decorate(event);
                        ((persistence.EventDatabase) encodingQA.store).runGuarded(new executors.WorkItem(2, encodingQA, deliveryContext, decorated));
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return; }
            case 5: { AnalyticsPlugin analyticsActivityLogger = (AnalyticsPlugin) owner;
                String str2 = (String) first;
                String str3 = (String) second;
                TaskCompletionSource isDelete = (TaskCompletionSource) completer;
                // Any exception in this block is reported through the slot's setError.
                try {
                    FirebaseAnalytics firebaseAnalytics = analyticsActivityLogger.analytics;
                    if (firebaseAnalytics == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    A3_2 measurement = firebaseAnalytics.a_3;
                    measurement.getClass();
                    measurement.c(new i3_2(measurement, str2, str3, 0));
                    isDelete.setResult(null);
                } catch (Exception e2) {
                    isDelete.setException(e2);
                }
                return; }
            case 6: { firebase.CoreBridge appClient = (firebase.CoreBridge) owner;
                firebase.OptionsMessage message = (firebase.OptionsMessage) second;
                String str = (String) first;
                TaskCompletionSource isDelete = (TaskCompletionSource) completer;
                HashMap hashMap = firebase.CoreBridge.authDomains;
                appClient.getClass();
                try {
                    String apiKey = message.apiKey;
                    // The API key and application id must be non-empty. The other options may be
                    // null.
                    Require.notEmpty(apiKey, "ApiKey must be set.");
                    String appId = message.applicationId;
                    Require.notEmpty(appId, "ApplicationId must be set.");
                    String databaseUrl = message.databaseUrl;
                    String str2 = message.trackingId;
                    String str3 = message.senderId;
                    appcore.AppOptions options = new appcore.AppOptions(appId, apiKey, databaseUrl, str2, str3, message.storageBucket, message.projectId);
                    try {
                        // Looper.prepare throws if this thread already has a looper. That is
                        // ignored, so a repeat call on the same thread goes on.
                        Looper.prepare();
                    } catch (Exception unused) {
                    }
                    String str4 = message.authDomain;
                    // The auth domain is stored under the app name before the app is initialized.
                    if (str4 != null) {
                        firebase.CoreBridge.authDomains.put(str, str4);
                    }
                    appcore.PlatformApp app = appcore.PlatformApp.initialize(appClient.context, str, options);
                    TaskCompletionSource listener = new TaskCompletionSource();
                    FlutterFirebasePlugin.cachedThreadPool.execute(new firebase.AppInitTask(appClient, app, listener));
                    // Blocks until the init task finishes on the cached pool. Its failure reaches
                    // setError.
                    isDelete.setResult((firebase.AppDetails) waiting.TaskWaiter.await(listener.task));
                } catch (Exception e3) {
                    isDelete.setException(e3);
                }
                return; }
            case 7: { crashreport.CrashBridge crashBridge = (crashreport.CrashBridge) owner;
                Map map = (Map) first;
                Handler handler = (Handler) second;
                TaskCompletionSource isDelete = (TaskCompletionSource) completer;
                try {
                    CrashCore core = crashlytics.CrashReporting.current().core;
                    // The keys exception, information, fatal, buildId, loadingUnits and
                    // stackTraceElements are required. A missing one throws NullPointerException,
                    // which is reported through the slot. Reason may be absent.
                    Object obj = map.get("exception");
                    Objects.requireNonNull(obj);
                    String str = (String) obj;
                    String str2 = (String) map.get("reason");
                    Object obj2 = map.get("information");
                    Objects.requireNonNull(obj2);
                    String str3 = (String) obj2;
                    Object obj3 = map.get("fatal");
                    Objects.requireNonNull(obj3);
                    boolean booleanValue = (Boolean) obj3;
                    Object obj4 = map.get("buildId");
                    Objects.requireNonNull(obj4);
                    String str4 = (String) obj4;
                    Object obj5 = map.get("loadingUnits");
                    Objects.requireNonNull(obj5);
                    List list = (List) obj5;
                    String str5 = crashBridge.buildIdOverride;
                    // When set, the override replaces the build id from the map.
                    if (str5 != null) {
                        str4 = str5;
                    }
                    // An empty build id skips key .0. Loading units are numbered from 1, so two
                    // units write .1 and .2.
                    if (str4.length() > 0) {
                        CrashCore buildCore = crashlytics.CrashReporting.current().core;
                        buildCore.workers.commonWorker.submit(new KeyWriteTask(buildCore, "com.crashlytics.flutter.build-id.0", str4, 1));
                    }
                    Iterator it2 = list.iterator();
                    int i2 = 0;
                    while (it2.hasNext()) {
                        String str6 = (String) it2.next();
                        i2++;
                        CrashCore unitCore = crashlytics.CrashReporting.current().core;
                        unitCore.workers.commonWorker.submit(new KeyWriteTask(unitCore, "com.crashlytics.flutter.build-id." + i2, str6, 1));
                    }
                    FlutterError flutterError;
                    if (str2 != null) {
                        String str7 = "thrown " + str2;
                        // The listener is called through kind 19 on the handler's thread, and only
                        // when it is set.
                        if (crashBridge.errorListener != null) {
                            handler.post(new SwitchTask(crashBridge, 19, str7));
                        }
                        core.workers.commonWorker.submit(new KeyWriteTask(core, "flutter_error_reason", str7, 0));
                        // For example, exception "X" with reason "Y" gives the message "X. Error
                        // thrown Y."
                        flutterError = new FlutterError(str + ". Error thrown " + str2 + ".");
                    } else {
                        flutterError = new FlutterError(str);
                    }
                    core.workers.commonWorker.submit(new KeyWriteTask(core, "flutter_error_exception", str, 0));
                    ArrayList arrayList = new ArrayList();
                    Object obj6 = map.get("stackTraceElements");
                    Objects.requireNonNull(obj6);
                    for (Map map2 : (List<Map>) obj6) {
                        StackTraceElement a2 = crashreport.CrashBridge.toStackFrame(map2);
                        // Frames that convert to null are dropped.
                        if (a2 != null) {
                            arrayList.add(a2);
                        }
                    }
                    flutterError.setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
                    if (!str3.isEmpty()) {
                        // The log time is measured from the core's start time.
                        long currentTimeMillis = System.currentTimeMillis() - core.startTimeMs;
                        core.workers.commonWorker.submit(new LogWriteTask(core, currentTimeMillis, str3, 0));
                    }
                    // A fatal error is raised. A non-fatal one is written by the worker.
                    if (booleanValue) {
                        fatal.FatalReporter.raise(flutterError);
                    } else {
                        Map emptyMap = Collections.emptyMap();
                        core.workers.commonWorker.submit(new ExceptionWriteTask(core, flutterError, 0));
                    }
                    isDelete.setResult(null);
                } catch (Exception e4) {
                    isDelete.setException(e4);
                }
                return; }
            // Every kind from 8 upward, and any negative kind, comes here.
            default: { relay.ListenerSlot dummyEvent = (relay.ListenerSlot) owner;
                PeriodId player = (PeriodId) first;
                LoadInfo w = (LoadInfo) second;
                ((SourceEventListener) completer).onFormatChanged(dummyEvent.windowIndex, player, w);
                return; }
        }
    }
}
