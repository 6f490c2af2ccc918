/*
 * Runs one of several deferred jobs chosen by an integer kind. Each job takes its receiver from
 * owner and up to three arguments from first, second and third, cast to the types that kind
 * expects. An instance is built once, handed to an executor or handler, and does its work in run.
 * Several kinds report back through a TaskCompletionSource or a callback: success sets a result,
 * and an Exception thrown inside the guarded block is passed on instead of escaping run. Kind 7
 * also posts a SwitchTask of kind 19 to a handler it was given.
 */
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

public final class DeferredTask implements Runnable {

    /**
     * Selects the branch of run. Values 0 through 7 each have their own case, and any other value
     * falls to the default, which expects a listener slot as owner.
     */
    public final int kind;
    public final Object owner;
    /**
     * The meaning and runtime type of first, second and third depend on kind, and a mismatch shows
     * up as a ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters come in the order owner, first, second, third, kind.
     */
    public DeferredTask(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Same fields, with the third value passed before the other two. */
    public DeferredTask(Object owner, Object third, Object first, Object second, int kind, boolean ignored) {
        // The boolean is ignored.
        this(owner, first, second, third, kind);
    }

    /**
     * Maps the arguments into the generic slots for kind 6: appName goes to first and options to
     * second, matching the casts in that case.
     */
    public DeferredTask(firebase.CoreBridge coreBridge, firebase.OptionsMessage options, String appName, TaskCompletionSource completion) {
        this(coreBridge, appName, options, completion, 6);
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 1 forward an error code, a message and a details object to the sink held
            // by the owner.
            case 0: ((MainThreadSink) owner).sink.error((String) first, (String) second, third); return;
            case 1: ((MainThreadSink) owner).sink.error((String) first, (String) second, third); return;
            // Writes each piece of session metadata only when there is something to write, so a
            // null user id, an empty key map or an empty list skips that write.
            case 2: { SessionMetadata metadata = (SessionMetadata) owner;
                String sessionId = (String) first;
                java.util.Map map = (Map) second;
                List list = (List) third;
                MetadataFileStore fileStore = metadata.fileStore;
                AtomicMarkableReference userIdRef = metadata.userIdRef;
                String userId = (String) userIdRef.getReference();
                if (userId != null) {
                    fileStore.writeUserId(sessionId, (String) userIdRef.getReference());
                }
                if (!map.isEmpty()) {
                    fileStore.writeKeys(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    fileStore.writeList(sessionId, list);
                }
                return; }
            case 3: { NativePlayerActivity activity = (NativePlayerActivity) owner;
                ZapCatalog grid = (ZapCatalog) third;
                String focusCategoryId = (String) first;
                String contextJson = (String) second;
                // A finishing or destroyed activity is skipped, so no overlay is set up once the
                // activity is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String logTag = activity.logTag;
                    // An empty focus id is passed as null, meaning no focused category. The log
                    // line still prints the raw value and the character length of the context
                    // JSON.
                    activity.setupChannelOverlay(grid, focusCategoryId.length() == 0 ? null : focusCategoryId);
                    Log.i(logTag, "ZAP_READY_CTX cats=" + grid.categories.size() + " focus=" + focusCategoryId + " bytes=" + contextJson.length());
                }
                return; }
            case 4: { scheduling.EventScheduler scheduler = (scheduling.EventScheduler) owner;
                DeliveryContext deliveryContext = (DeliveryContext) first;
                String backendName = deliveryContext.backendName;
                delivery.ScheduleCallback callback = (delivery.ScheduleCallback) second;
                transport.TransportEvent event = (transport.TransportEvent) third;
                scheduler.getClass();
                Logger logger = scheduling.EventScheduler.LOGGER;
                try {
                    // An unknown backend name is logged and reported through the callback as an
                    // IllegalArgumentException rather than thrown. When the backend is found, the
                    // decorated event is stored through a WorkItem of kind 2 and the callback
                    // receives null to signal success.
                    backend.DeliveryBackend found = scheduler.backends.lookup(backendName);
                    if (found == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        transport.TransportEvent decorated = ((remote.RemoteBackend) found).decorate(event);
                        scheduler.store.runGuarded(new executors.WorkItem(2, scheduler, deliveryContext, decorated));
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    // A failure during lookup, decoration or storage is logged and handed to the
                    // callback instead of propagating out of run.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return; }
            case 5: { AnalyticsPlugin plugin = (AnalyticsPlugin) owner;
                String name = (String) first;
                String value = (String) second;
                TaskCompletionSource completion = (TaskCompletionSource) third;
                try {
                    FirebaseAnalytics firebaseAnalytics = plugin.analytics;
                    // An unset analytics instance raises Kotlin's
                    // UninitializedPropertyAccessException, which is a RuntimeException, so the
                    // catch below turns it into a failed completion.
                    if (firebaseAnalytics == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    A3_2 measurement = firebaseAnalytics.a_3;
                    measurement.getClass();
                    measurement.c(new i3_2(measurement, name, value, 0));
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return; }
            case 6: { firebase.CoreBridge coreBridge = (firebase.CoreBridge) owner;
                firebase.OptionsMessage message = (firebase.OptionsMessage) second;
                String appName = (String) first;
                TaskCompletionSource completion = (TaskCompletionSource) third;
                coreBridge.getClass();
                try {
                    String apiKey = message.apiKey;
                    // The API key and the application id are mandatory. The remaining option
                    // fields are passed through as given and may be null.
                    Require.notEmpty(apiKey, "ApiKey must be set.");
                    String appId = message.applicationId;
                    Require.notEmpty(appId, "ApplicationId must be set.");
                    String databaseUrl = message.databaseUrl;
                    String trackingId = message.trackingId;
                    String senderId = message.senderId;
                    appcore.AppOptions options = new appcore.AppOptions(appId, apiKey, databaseUrl, trackingId, senderId, message.storageBucket, message.projectId);
                    try {
                        // Looper.prepare throws if the current thread already has a looper, so the
                        // exception is swallowed and initialization continues in either case.
                        Looper.prepare();
                    } catch (Exception unused) {
                    }
                    String authDomain = message.authDomain;
                    // The auth domain is recorded in a static map keyed by app name before the app
                    // is initialized, and an app without one leaves no entry.
                    if (authDomain != null) {
                        firebase.CoreBridge.authDomains.put(appName, authDomain);
                    }
                    appcore.PlatformApp app = appcore.PlatformApp.initialize(coreBridge.context, appName, options);
                    TaskCompletionSource initDone = new TaskCompletionSource();
                    // Follow-up work for the new app runs on the plugin's cached thread pool. This
                    // thread blocks until that task completes initDone, and the resulting
                    // AppDetails become the result of the outer completion.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new firebase.AppInitTask(coreBridge, app, initDone));
                    completion.setResult((firebase.AppDetails) waiting.TaskWaiter.await(initDone.task));
                } catch (Exception e) {
                    completion.setException(e);
                }
                return; }
            case 7: { crashreport.CrashBridge crashBridge = (crashreport.CrashBridge) owner;
                Map map = (Map) first;
                Handler handler = (Handler) second;
                TaskCompletionSource completion = (TaskCompletionSource) third;
                try {
                    CrashCore core = crashlytics.CrashReporting.current().core;
                    // Each required key is checked as it is read, and only reason may be absent. A
                    // missing key makes requireNonNull throw a NullPointerException, which the
                    // catch turns into a failed completion.
                    Object exceptionValue = map.get("exception");
                    Objects.requireNonNull(exceptionValue);
                    String exception = (String) exceptionValue;
                    String reason = (String) map.get("reason");
                    Object informationValue = map.get("information");
                    Objects.requireNonNull(informationValue);
                    String information = (String) informationValue;
                    Object fatalValue = map.get("fatal");
                    Objects.requireNonNull(fatalValue);
                    boolean isFatal = (Boolean) fatalValue;
                    Object buildIdValue = map.get("buildId");
                    Objects.requireNonNull(buildIdValue);
                    String buildId = (String) buildIdValue;
                    Object loadingUnitsValue = map.get("loadingUnits");
                    Objects.requireNonNull(loadingUnitsValue);
                    List loadingUnits = (List) loadingUnitsValue;
                    // A build id set on the bridge replaces the one sent in the map.
                    String buildIdOverride = crashBridge.buildIdOverride;
                    if (buildIdOverride != null) {
                        buildId = buildIdOverride;
                    }
                    // The main build id is stored under suffix 0 and skipped when empty. Loading
                    // units follow with suffixes counted from 1, so two units are stored as
                    // build-id.1 and build-id.2.
                    if (buildId.length() > 0) {
                        CrashCore buildCore = crashlytics.CrashReporting.current().core;
                        buildCore.workers.commonWorker.submit(new KeyWriteTask(buildCore, "com.crashlytics.flutter.build-id.0", buildId, 1));
                    }
                    Iterator units = loadingUnits.iterator();
                    int unitNumber = 0;
                    while (units.hasNext()) {
                        String unit = (String) units.next();
                        unitNumber++;
                        CrashCore unitCore = crashlytics.CrashReporting.current().core;
                        unitCore.workers.commonWorker.submit(new KeyWriteTask(unitCore, "com.crashlytics.flutter.build-id." + unitNumber, unit, 1));
                    }
                    FlutterError flutterError;
                    // With a reason, the text becomes "thrown " plus the reason. It is sent to the
                    // error listener through the handler when a listener is set, and it is stored
                    // as a key. The error message also gains a suffix: exception StateError with
                    // reason x gives "StateError. Error thrown x.".
                    if (reason != null) {
                        String thrownReason = "thrown " + reason;
                        if (crashBridge.errorListener != null) {
                            handler.post(new SwitchTask(crashBridge, 19, thrownReason));
                        }
                        core.workers.commonWorker.submit(new KeyWriteTask(core, "flutter_error_reason", thrownReason, 0));
                        flutterError = new FlutterError(exception + ". Error thrown " + reason + ".");
                    } else {
                        flutterError = new FlutterError(exception);
                    }
                    core.workers.commonWorker.submit(new KeyWriteTask(core, "flutter_error_exception", exception, 0));
                    ArrayList stackTrace = new ArrayList();
                    Object framesValue = map.get("stackTraceElements");
                    Objects.requireNonNull(framesValue);
                    for (Map frame : (List<Map>) framesValue) {
                        // Frames that cannot be converted come back null and are dropped, so the
                        // trace may be shorter than the list that was sent.
                        StackTraceElement element = crashreport.CrashBridge.toStackFrame(frame);
                        if (element != null) {
                            stackTrace.add(element);
                        }
                    }
                    flutterError.setStackTrace((StackTraceElement[]) stackTrace.toArray(new StackTraceElement[0]));
                    if (!information.isEmpty()) {
                        // Log entries are timestamped in milliseconds relative to the core's start
                        // time.
                        long logTimeMs = System.currentTimeMillis() - core.startTimeMs;
                        core.workers.commonWorker.submit(new LogWriteTask(core, logTimeMs, information, 0));
                    }
                    // A fatal error is raised through the fatal reporter, while a non-fatal one is
                    // queued on the common worker as a recorded exception.
                    if (isFatal) {
                        fatal.FatalReporter.raise(flutterError);
                    } else {
                        core.workers.commonWorker.submit(new ExceptionWriteTask(core, flutterError, 0));
                    }
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return; }
            default: { relay.ListenerSlot slot = (relay.ListenerSlot) owner;
                PeriodId periodId = (PeriodId) first;
                LoadInfo loadInfo = (LoadInfo) second;
                ((SourceEventListener) third).onFormatChanged(slot.windowIndex, periodId, loadInfo);
                return; }
        }
    }
}
