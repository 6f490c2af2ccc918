/*
 * Runnable for NativePlayerActivity whose job is chosen by constructor argument order: (activity,
 * key) gives mode 1 and (json, activity) gives mode 0. Mode 0 parses zap context JSON and posts
 * the outcome to mainHandler. When nothing usable came out, it posts PlayerActionTask action 8.
 * Otherwise it posts a DeferredTask carrying the parsed catalog, the focus category id and the raw
 * JSON. Mode 1 fades the status panel only while lastStatusKey still equals the key captured at
 * construction.
 */
package app.player;

import catalog.ZapCatalog;

import android.os.Handler;
import android.util.Log;

import com.example.classe_play.NativePlayerActivity;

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

    public ContextParseTask(NativePlayerActivity nativePlayerActivity, String statusKey) {
        this.mode = 1;
        this.activity = nativePlayerActivity;
        this.contextJson = statusKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ZapCatalog context = null;
        switch (this.mode) {
            case 0:
                String json = this.contextJson;
                NativePlayerActivity nativePlayerActivity = this.activity;
                Handler handler = nativePlayerActivity.mainHandler;
                String tag = nativePlayerActivity.logTag;
                try {
                    // A parse exception is only logged; context stays null and the check below
                    // routes to the fallback.
                    context = ZapContextParser.parse(json);
                } catch (Throwable error) {
                    logging.LogUtils.log("ZAP_CTX_PARSE_FAIL ", error.getMessage(), tag);
                }
                // A null context or an empty categories list falls back to action 8, which loads the
                // zap cache instead.
                if (context == null || context.categories.isEmpty()) {
                    Log.w(tag, "ZAP_CTX_UNUSABLE bytes=" + json.length());
                    handler.post(new PlayerActionTask(nativePlayerActivity, 8));
                    return;
                }
                String focusCategoryId = "";
                try {
                    // optString yields an empty string for a missing key, and malformed JSON lands
                    // in the empty catch, so both give ''. Otherwise the value is trimmed, e.g. '
                    // news ' becomes 'news'.
                    String focusId = new JSONObject(json).optString("focusCategoryId");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(focusId, "optString(...)");
                    focusCategoryId = kotlin.text.StringsKt.trim(focusId).toString();
                } catch (Throwable unused) {
                }
                handler.post(new DeferredTask(nativePlayerActivity, context, focusCategoryId, json, 3, false));
                return;
            default:
                String key = this.contextJson;
                NativePlayerActivity playerActivity = this.activity;
                // If another status replaced the key meanwhile, nothing happens. On a match the
                // panel fades and the key is cleared so a second run does nothing. areEqual treats
                // two nulls as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(playerActivity.lastStatusKey, key)) {
                    NativePlayerActivity.fadeOutStatusPanel(playerActivity);
                    playerActivity.lastStatusKey = null;
                    return;
                }
                return;
        }
    }

    public ContextParseTask(String json, NativePlayerActivity nativePlayerActivity) {
        this.mode = 0;
        this.contextJson = json;
        this.activity = nativePlayerActivity;
    }
}
