/*
 * Robolectric tests of how the native player keeps a live stream healthy. Each test serves HLS
 * playlists from a local server, and most first store a sports profile in "classe_play_native".
 * The tests then switch the served responses to 503 and back, and check the rebuffer panel, the
 * drop to a lower variant and its restore, the jump back toward the live edge, and the audio-only
 * warning. Time moves through PlayerRun.runUntil, which returns when its condition holds or its
 * limit runs out, so runUntil(() -> false, n) is a plain wait of n ms.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import media.TrackGroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Live rebuffers, the quality step-down and its restore, the live-edge resync, the first-frame check, status auto-clear. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveHealthTest {
    /**
     * Media playlist with a two-second target duration and two two-second segments and no end tag,
     * so it plays as live; the first test uses it for both variants and the second serves it
     * alone.
     */
    private static final String LIVE = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:1\n"
            + "#EXT-X-PROGRAM-DATE-TIME:2026-01-01T10:00:00Z\n#EXTINF:2.0,\na.ts\n#EXTINF:2.0,\nb.ts\n";

    @Test
    public void failingReloadsShowRebufferStepDownAndRecover() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // Two variants, 1080p at 5 Mb/s and 360p at 1 Mb/s, so the selected video height shows
            // which one is playing.
            server.serve("/live.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080\nhi.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=1000000,RESOLUTION=640x360\nlo.m3u8\n")
                    .serve("/hi.m3u8", 200, LIVE).serve("/lo.m3u8", 200, LIVE);
            NativePlayerActivity activity = start(server, "antispoiler", "/live.m3u8");
            assertEquals(1080, videoHeight(activity));

            // Both variants fail, so the player rebuffers whichever one it was on.
            server.serve("/hi.m3u8", 503, "").serve("/lo.m3u8", 503, "");
            PlayerRun.runUntil(() -> activity.statusPanel.getVisibility() == View.VISIBLE, 5000);
            assertEquals("Estabilizando o sinal ao vivo | Ajustando a transmissão do canal…", PlayerRun.status(activity));
            assertEquals(1, activity.rebufferCount);
            // 360 is the lower variant from the master playlist, so the step-down has happened.
            assertEquals(360, videoHeight(activity));

            // Antispoiler retries a failed reload three times (after 1, 2 and 3 s): it comes back in time.
            PlayerRun.runUntil(() -> false, 2000);
            server.serve("/hi.m3u8", 200, LIVE).serve("/lo.m3u8", 200, LIVE);
            PlayerRun.runUntil(() -> activity.statusPanel.getVisibility() == View.GONE, 5000);
            assertEquals(View.GONE, activity.statusPanel.getVisibility());
            // The restore to 1080 comes well after recovery, so this wait allows up to 46 s.
            PlayerRun.runUntil(() -> videoHeight(activity) == 1080, 46000);
            assertEquals(1080, videoHeight(activity));
        }
    }

    @Test
    public void playbackFallenBehindTheLiveEdgeResyncs() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // Resync settings: enabled, triggered at 10000 ms behind the edge, and at least 15000
            // ms between resyncs.
            RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", Context.MODE_PRIVATE).edit()
                    .putBoolean("native_live_resync_relative_enabled", true).putLong("native_live_resync_threshold_ms", 10000L)
                    .putLong("native_live_resync_cooldown_ms", 15000L).apply();
            server.serve("/live.m3u8", 200, LIVE);
            NativePlayerActivity activity = start(server, "stability", "/live.m3u8");
            server.serve("/live.m3u8", 503, "");
            // Waits until the player reports state 2 once the playlist starts failing, so the
            // overlay can be checked before its debounce ends.
            PlayerRun.runUntil(() -> activity.player.getPlaybackState() == 2, 3000);
            // The overlay waits out the 1 s debounce.
            assertEquals(View.GONE, activity.statusPanel.getVisibility());
            PlayerRun.runUntil(() -> activity.statusPanel.getVisibility() == View.VISIBLE, 5000);
            // Stability retries a failed reload six times (waiting 1, 2, 3, 4, 5, 5 s): it comes back on the fourth.
            PlayerRun.runUntil(() -> false, 7000);
            server.serve("/live.m3u8", 200, LIVE);
            PlayerRun.runUntil(() -> activity.statusPanel.getVisibility() == View.GONE, 5000);
            // After the outage, playback sits more than 12 s behind the edge, beyond the 10 s
            // threshold, so a resync is due.
            assertTrue(activity.player.getLiveOffset() > 12000);
            PlayerRun.runUntil(() -> activity.player.getLiveOffset() < 12000, 11000);
            assertTrue(PlayerRun.logged("[CP_PERF] live resync offsetMs="));
            // After the resync the offset settles at 6000 ms, within 200 ms.
            assertEquals(6000, activity.player.getLiveOffset(), 200);
        }
    }

    @Test
    public void audioWithoutVideoOffersRetryAndStatusClearsItself() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // Master playlist with one variant whose only codec is audio (mp4a.40.2), so a picture
            // never arrives.
            server.serve("/radio.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=128000,CODECS=\"mp4a.40.2\"\na.m3u8\n")
                    .serve("/a.m3u8", 200, PlaylistServer.vod(600));
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/radio.m3u8"))).setup().get();
            // First status while audio plays without video, before the check gives up and offers
            // retry.
            PlayerRun.runUntil(() -> activity.statusTitle.getText().toString().equals("Áudio detectado, validando vídeo"), 3000);
            PlayerRun.runUntil(() -> activity.retryButton.getVisibility() == View.VISIBLE, 7000);
            assertTrue(PlayerRun.status(activity).startsWith("Vídeo ainda não apareceu | O áudio abriu"));
            assertEquals(View.VISIBLE, activity.externalButton.getVisibility());

            // The disconnect button is clicked with no cast session, only to put a fresh status up
            // and watch it clear by itself within 6 s.
            activity.castDisconnectButton.performClick();
            assertEquals("Transmissão encerrada | Chromecast desconectado.", PlayerRun.status(activity));
            PlayerRun.runUntil(() -> activity.statusPanel.getVisibility() == View.GONE, 6000);
            assertEquals(View.GONE, activity.statusPanel.getVisibility());
        }
    }

    /**
     * Stores the profile before building the activity so the player reads it at start. Then waits
     * up to 3 s for a first frame and a hidden status panel.
     */
    private static NativePlayerActivity start(PlaylistServer server, String profile, String path) {
        RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", Context.MODE_PRIVATE).edit()
                .putString("native_sports_profile", profile).apply();
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("live", server.url(path)).putExtra("extra_is_premium", true)).setup().get();
        PlayerRun.runUntil(() -> activity.hasRendered && activity.statusPanel.getVisibility() == View.GONE, 3000);
        return activity;
    }

    /**
     * Returns the height of the first selected format in the first group of type 2 that has one,
     * or 0 when none does. The type check sits in the loop condition, so groups of other types are
     * skipped whole.
     */
    private static int videoHeight(NativePlayerActivity activity) {
        for (Object o : activity.player.getTracks().groups) {
            TrackGroupInfo info = (TrackGroupInfo) o;
            for (int i = 0; info.group.type == 2 && i < info.length; i++) {
                if (info.selected[i]) {
                    return info.group.formats[i].height;
                }
            }
        }
        return 0;
    }
}
