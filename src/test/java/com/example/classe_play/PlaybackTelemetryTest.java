/*
 * Plays two sessions, then drains the player's telemetry through PlayerRun.call and checks the
 * records. The first session is a live stream that reaches playback and the second is a movie
 * whose URL has nothing served. Two records are expected in session order: the first successful,
 * with its type, strategy and host, and the second failed, with the 404 error name. A second drain
 * must return an empty array, so draining removes the records it returns.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Each closed session leaves one telemetry record, drained through the native player channel. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackTelemetryTest {
    @Test
    public void closedSessionsAreDrainedOnce() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            ActivityController<NativePlayerActivity> controller = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live.m3u8"))).setup();
            NativePlayerActivity played = controller.get();
            // The progress bar going away is taken as the sign that playback started.
            PlayerRun.runUntil(() -> played.progressBar.getVisibility() == View.GONE, 3000);
            // Presses the player's own back button before teardown, so the session ends through
            // the player's exit path.
            played.findViewById(R.id.np_back).performClick();
            controller.pause().stop().destroy();
            // Nothing is served at /gone.m3u8, and the assertions below expect the player to
            // report a 404 for it.
            ActivityController<NativePlayerActivity> failed = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/gone.m3u8"))).setup();
            // The retry button appearing marks the failed session.
            PlayerRun.runUntil(() -> failed.get().retryButton.getVisibility() == View.VISIBLE, 3000);
            failed.pause().stop().destroy();

            // The records arrive as one JSON array string.
            JSONArray sessions = new JSONArray((String) PlayerRun.call("drainPlaybackTelemetry"));
            assertEquals(2, sessions.length());
            JSONObject ok = sessions.getJSONObject(0);
            assertEquals(true, ok.getBoolean("ok"));
            assertEquals("live", ok.getString("type"));
            assertEquals("Live HLS", ok.getString("strategy"));
            assertEquals("127.0.0.1", ok.getString("host"));
            assertEquals(false, sessions.getJSONObject(1).getBoolean("ok"));
            assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS_404", sessions.getJSONObject(1).getString("err"));
            // An empty array on the second drain shows that the first drain consumed the records.
            assertEquals("[]", PlayerRun.call("drainPlaybackTelemetry"));
        }
    }
}
