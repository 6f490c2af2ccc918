package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receptores do app agrupados por {@code kind}. Kind 1: {@code com.classeplay.app.SET_LIVE_OFFSET}
 * (debug) grava o alvo de latência ao vivo que buildLiveConfiguration lê, a partir dos extras
 * {@code offset_ms} (número ou texto) e {@code profile} ("stability" ou "antispoiler", padrão
 * "antispoiler").
 */
public final class LiveOffsetReceiver extends BroadcastReceiver {
    public final int kind;

    public LiveOffsetReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind != 1 || intent.getExtras() == null) return;
        Object raw = intent.getExtras().get("offset_ms");
        String profile = intent.getStringExtra("profile");
        if (!"stability".equals(profile)) profile = "antispoiler";
        long offsetMs;
        try {
            offsetMs = raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(String.valueOf(raw).trim());
        } catch (NumberFormatException e) {
            Log.w("ClassePlay", "SET_LIVE_OFFSET sem offset_ms valido: " + raw);
            return;
        }
        String key = "native_" + profile + "_live_target_offset_ms";
        context.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE).edit().putLong(key, offsetMs).apply();
        Log.i("ClassePlay", "SET_LIVE_OFFSET " + key + "=" + offsetMs);
    }
}
