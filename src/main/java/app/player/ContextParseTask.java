package app.player;

import catalog.ZapCatalog;

import android.os.Handler;
import android.util.Log;

import com.example.classe_play.NativePlayerActivity;

import java.util.List;

import org.json.JSONObject;

import app.dispatch.DeferredTask;
import app.zap.ZapContextParser;

/**
 * Mode 0 parses the zap context JSON and posts the result to the handler; mode 1 fades out the status panel
 * if its key still matches.
 */
public final class ContextParseTask implements Runnable {
    public final String contextJson;
    public final int mode;
    public final NativePlayerActivity activity;

    /**
     * Argument order picks the mode: (activity, key) gives mode 1, and (json, activity) gives mode
     * 0.
     */
    public ContextParseTask(NativePlayerActivity nativePlayerActivity, String str) {
        this.mode = 1;
        this.activity = nativePlayerActivity;
        this.contextJson = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ZapCatalog context = null;
        switch (this.mode) {
            case 0:
                String str = this.contextJson;
                NativePlayerActivity nativePlayerActivity = this.activity;
                Handler handler = nativePlayerActivity.mainHandler;
                String str2 = nativePlayerActivity.logTag;
                int i = NativePlayerActivity.DEFAULT_FLAG;
                try {
                    // Any parse failure is logged and leaves the context null, which is then
                    // handled the same as an empty result.
                    context = ZapContextParser.parse(str);
                } catch (Throwable th) {
                    logging.LogUtils.log("ZAP_CTX_PARSE_FAIL ", th.getMessage(), str2);
                }
                // A null context or an empty y list falls back to action 8, which loads the zap
                // cache instead.
                if (context == null || ((List) context.categories).isEmpty()) {
                    Log.w(str2, "ZAP_CTX_UNUSABLE bytes=" + str.length());
                    handler.post(new PlayerActionTask(nativePlayerActivity, 8));
                    return;
                }
                String focusCategoryId = "";
                // The JSON is read a second time only for focusCategoryId. On any failure the
                // empty string is kept.
                try {
                    String string = new JSONObject(str).optString("focusCategoryId");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "optString(...)");
                    focusCategoryId = kotlin.text.StringsKt.trim(string).toString();
                } catch (Throwable unused) {
                }
                handler.post(new DeferredTask(nativePlayerActivity, context, focusCategoryId, str, 3, false));
                return;
            default:
                String str3 = this.contextJson;
                NativePlayerActivity nativePlayerActivity2 = this.activity;
                // Fades out only while the key still matches the one this task was given, so a
                // newer status keeps its panel. Clearing the key makes a later task with the same
                // key do nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual(nativePlayerActivity2.lastStatusKey, str3)) {
                    NativePlayerActivity.fadeOutStatusPanel(nativePlayerActivity2);
                    nativePlayerActivity2.lastStatusKey = null;
                    return;
                }
                return;
        }
    }

    public ContextParseTask(String str, NativePlayerActivity nativePlayerActivity) {
        this.mode = 0;
        this.contextJson = str;
        this.activity = nativePlayerActivity;
    }
}
