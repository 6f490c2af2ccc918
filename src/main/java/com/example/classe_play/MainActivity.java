/*
 * Flutter host activity that sets the screen orientation by device type, registers a debug-only
 * broadcast receiver, and connects three Flutter method channels to NativePlayerChannelHandler
 * instances. onCreate and onDestroy test the same debuggable flag, so the receiver is registered
 * and unregistered under one condition. Two static helpers support channel replies: sendOnce
 * guards a result sink with a shared flag, and fallbackTvInput swaps in a remembered string when
 * TV input arrives empty.
 */
package com.example.classe_play;


import host.HostActivity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import app.player.NativePlayerChannelHandler;

import com.google.android.gms.internal.measurement.LiveOffsetReceiver;

import kotlin.jvm.internal.Ref;

/**
 * Activity principal. Define os nomes dos canais
 * {@code classe_play/native_player}, {@code classe_play/device} e
 * {@code classe_play/pip}.
 */
public final class MainActivity extends HostActivity {

    /**
     * Channel names must match the names the Dart side opens; a mismatch leaves calls from Dart
     * unanswered.
     */
    public final String nativePlayerRoute = "classe_play/native_player";

    public final String deviceRoute = "classe_play/device";

    public final String pipRoute = "classe_play/pip";

    public final String logTag = "MainActivity";

    /**
     * Kept in a field so onDestroy can unregister the exact instance that onCreate registered.
     */
    public final LiveOffsetReceiver liveOffsetReceiver =
            new LiveOffsetReceiver(1);

    public final boolean tvInputHandlingEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forca landscape em TV; nos demais dispositivos usa portrait.
        int target = this.isTelevision()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        this.setRequestedOrientation(target);

        // Apenas em builds debuggable: registra o receiver da acao
        // SET_LIVE_OFFSET.
        int isDebuggable = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        if (isDebuggable != 0) {
            IntentFilter intentFilter = new IntentFilter("com.classeplay.app.SET_LIVE_OFFSET");
            // The overload taking an exported flag exists only from API 33 (TIRAMISU), so older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(liveOffsetReceiver, intentFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(liveOffsetReceiver, intentFilter);
            }
        }
    }

    /** Registra os tres canais no mensageiro do engine. */
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // Each channel gets its own NativePlayerChannelHandler, built with the activity and
        // differing only in the integer 0, 1 or 2; the channel names are distinct, so the order of
        // these registrations does not matter.
        new MethodChannel(messenger, nativePlayerRoute).setMethodCallHandler(new NativePlayerChannelHandler(this, 0));
        new MethodChannel(messenger, deviceRoute).setMethodCallHandler(new NativePlayerChannelHandler(this, 1));
        new MethodChannel(messenger, pipRoute).setMethodCallHandler(new NativePlayerChannelHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Repeats the debuggable test from onCreate so release builds skip unregistering a
        // receiver they never registered; super.onDestroy runs last, after this cleanup.
        int isDebuggable = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        if (isDebuggable != 0) {
            try {
                unregisterReceiver(liveOffsetReceiver);
            } catch (Exception ignored) {
                // receiver nao registrado ou ja desregistrado.
            }
        }
        super.onDestroy();
    }

    /**
     * Returns true when the UI mode reports television; otherwise falls back to the leanback
     * feature, so a device reporting another UI mode can still count as TV.
     */
    public final boolean isTelevision() {
        Object serv = this.getSystemService(Context.UI_MODE_SERVICE);
        // The instanceof check turns a missing or unexpected service into null, which skips to the
        // feature check instead of throwing.
        UiModeManager uiMode = serv instanceof UiModeManager ? (UiModeManager) serv : null;
        if (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * Envia o codigo ao sink somente na primeira chamada.
     */
    public static final void sendOnce(Ref.BooleanRef replied, MethodChannel.Result sink, String code) {
        // The flag lives in a Ref shared by all callers, so once any caller has replied, later
        // calls return without touching the sink, which accepts only one reply.
        if (replied.element) return;
        replied.element = true;
        sink.success(code);
    }

    /**
     * Anti-apagao pra TV_INPUT: se o texto chegar vazio e houver um
     * conteudo anterior anotado, devolve o anterior.
     */
    public static final String fallbackTvInput(boolean allowTvInputFallback, Ref.ObjectRef lastSubmitted, String text) {
        // text must be non-null because length() is called on it. The fallback applies only when
        // allowed, text is empty and lastSubmitted holds a non-null String; e.g. empty input with
        // "abc" stored returns "abc" and logs 3 characters, while empty input with nothing stored
        // returns the empty text. A non-String element throws ClassCastException.
        if (allowTvInputFallback && text.length() <= 0) {
            String previous = (String) lastSubmitted.element;
            if (previous != null) {
                String msg = "TV_INPUT anti-apagao: devolvendo " + previous.length() + " caracteres";
                Log.i("ClassePlay", msg);
                return previous;
            }
        }
        return text;
    }

}
