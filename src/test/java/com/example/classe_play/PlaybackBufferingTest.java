package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testutil.PlaylistServer;

/** Live playback that buffers again soon after playing steps down to a lower variant. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackBufferingTest {
    @Test
    public void repeatedRebuffersLowerTheQuality() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080\nhi.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=3000000,RESOLUTION=1280x720\nlo.m3u8\n");
            server.serve("/hi.m3u8", 200, PlaylistServer.live()).serve("/lo.m3u8", 200, PlaylistServer.live());
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live.m3u8"))).setup().get();
            PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.GONE, 3000);
            assertEquals(1080, activity.player.videoSize.height);
            List<String> messages = PlayerRun.messages(activity);
            for (int i = 0; i < 2; i++) {
                server.serve("/hi.m3u8", 404, "");
                PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.VISIBLE, 5000);
                server.serve("/hi.m3u8", 200, PlaylistServer.live());
                PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.GONE, 5000);
            }
            assertTrue(messages.toString(), messages.contains("Reduzimos a qualidade para manter a reprodução estável."));
            assertEquals(720, activity.player.videoSize.height);
        }
    }
}
