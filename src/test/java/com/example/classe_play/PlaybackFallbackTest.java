/*
 * Robolectric tests of the player's fallback between opening strategies. A live URL whose reply is
 * not a playlist must end on the "Live TS" strategy. A movie whose server never answers must move
 * on after the 20 s start timeout. A movie whose port refuses connections must run four reconnects
 * with growing delays, then the other strategy, then the open error with the retry button.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** A failing strategy gives way to the next one; with none left the open error is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackFallbackTest {
    @Test
    public void liveAnsweringNoPlaylistMovesToLiveTs() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // A 200 reply whose body is not an HLS playlist makes the first strategy fail.
            server.serve("/live/channel", 200, "G@ not a playlist");
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live/channel"))).setup().get();
            // The returned titles are searched for the switch title shown along the way, even
            // though a later title replaces it.
            List<String> titles = PlayerRun.titles(activity, () -> "Live TS".equals(activity.strategyLabel)
                    && activity.progressBar.getVisibility() == View.GONE, 30000);
            assertTrue(titles.toString(), titles.contains("Tentando outro modo"));
            assertEquals("Live TS", activity.strategyLabel);
            assertEquals(View.GONE, activity.progressBar.getVisibility());
        }
    }

    @Test
    public void attemptShowingNothingInTwentySecondsMovesOn() throws Exception {
        // The socket is bound and stays open for the whole test but never accepts, so connections
        // are queued without an answer until the player's timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", "http://127.0.0.1:" + silent.getLocalPort() + "/vod/title")).setup().get();
            List<String> messages = PlayerRun.messages(activity);
            // Waits just past the 20 s start timeout for the first message.
            PlayerRun.runUntil(() -> !messages.isEmpty(), 21000);
            assertEquals("Tentando outro modo", activity.statusTitle.getText().toString());
            assertEquals("Timeout de inicialização em vod principal (20s sem vídeo).", messages.get(0));
        }
    }

    @Test
    public void vodNetworkErrorsRetryThenFallBackThenShowTheError() throws Exception {
        // The port comes from a socket that is closed at once, so nothing listens there and each
        // connection fails straight away.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("movie", "http://127.0.0.1:" + port + "/vod/title")).setup().get();
        StringBuilder shown = new StringBuilder();
        Map<String, Long> times = new HashMap<>();
        // Records each new combined status once, with the time its message first appeared, until
        // the retry button shows.
        PlayerRun.runUntil(() -> {
            String status = PlayerRun.status(activity);
            if (shown.indexOf(status) < 0) {
                shown.append(status).append('\n');
                times.put(activity.statusMessage.getText().toString(), SystemClock.uptimeMillis());
            }
            return activity.retryButton.getVisibility() == View.VISIBLE;
        }, 20000);
        String log = shown.toString();
        // Each step is searched from where the previous one was found, so the steps must appear in
        // this order.
        int at = 0;
        for (String step : new String[] {"Reconectando… (1/4).", "Reconectando… (2/4).", "Reconectando… (3/4).",
                "Reconectando… (4/4).", "Tentando outro modo", "Não foi possível reproduzir agora (ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)."}) {
            at = log.indexOf(step, at);
            assertTrue(step + " in\n" + log, at >= 0);
        }
        assertEquals("Não foi possível abrir agora", activity.statusTitle.getText().toString());
        // Each retry waits its delay (700, 1400, 2200 ms) before the next attempt fails at once.
        for (int i = 0; i < 3; i++) {
            long gap = times.get("Reconectando… (" + (i + 2) + "/4).") - times.get("Reconectando… (" + (i + 1) + "/4).");
            // Each gap must be at least the retry delay and less than 300 ms more; for i = 0 the
            // gap between 1/4 and 2/4 must fall in [700, 1000).
            assertTrue(i + ": " + gap, gap >= new long[] {700, 1400, 2200}[i] && gap < new long[] {700, 1400, 2200}[i] + 300);
        }
    }
}
