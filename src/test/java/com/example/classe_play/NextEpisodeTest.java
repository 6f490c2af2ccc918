/*
 * Robolectric tests of episode queues in the native player. The intent carries a JSON queue of
 * three episodes and index 0, and only the first episode is served. The tests check that the end
 * of playback, or a tap on the next-episode button, finishes the activity and starts a new one for
 * the second queue entry with its URL, index, title and id.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** An episode with a queue opens the next one at its end, or earlier from the next-episode button. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NextEpisodeTest {
    /**
     * Builds an "episode" intent whose queue lists e1, e2 and e3 with their server URLs; e2 and e3
     * are never served, since only the started intent is checked.
     */
    private static Intent episode(PlaylistServer server) {
        String queue = "[{\"id\":\"e1\",\"title\":\"Ep 1\",\"url\":\"" + server.url("/e1.m3u8") + "\"},"
                + "{\"id\":\"e2\",\"title\":\"Ep 2\",\"url\":\"" + server.url("/e2.m3u8") + "\"},"
                + "{\"id\":\"e3\",\"title\":\"Ep 3\",\"url\":\"" + server.url("/e3.m3u8") + "\"}]";
        return PlayerRun.intent("episode", server.url("/e1.m3u8"))
                .putExtra("extra_episode_queue_json", queue).putExtra("extra_episode_index", 0);
    }

    @Test
    public void endOfEpisodeOpensTheNextOne() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/e1.m3u8", 200, PlaylistServer.vod(4, 4));
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class, episode(server)).setup().get();
            // The badge reads "Série" for episode playback.
            assertEquals("Série", activity.badgeView.getText().toString());
            // Runs until the activity finishes by itself at the end of the short episode, allowing
            // up to 12 s.
            PlayerRun.runUntil(activity::isFinishing, 12000);
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(server.url("/e2.m3u8"), next.getStringExtra("extra_url"));
            assertEquals(1, next.getIntExtra("extra_episode_index", -1));
            assertEquals("Ep 2", next.getStringExtra("extra_title"));
        }
    }

    @Test
    public void nextEpisodeButtonShowsInTheLastMinute() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/e1.m3u8", 200, PlaylistServer.vod(10, 10, 10, 10, 10, 10, 10, 10));
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class, episode(server)).setup().get();
            // This first wait is expected to run out, proving the button stays hidden for those 12
            // s; the second then waits for it to appear near the end.
            PlayerRun.runUntil(() -> activity.nextEpisodeButton.getVisibility() == View.VISIBLE, 12000);
            assertEquals(View.GONE, activity.nextEpisodeButton.getVisibility());
            PlayerRun.runUntil(() -> activity.nextEpisodeButton.getVisibility() == View.VISIBLE, 12000);
            assertEquals("Próximo episódio", activity.nextEpisodeButton.getText().toString());

            activity.nextEpisodeButton.performClick();
            assertTrue(activity.isFinishing());
            // The next intent carries the queue entry's id as extra_media_id.
            assertEquals("e2", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_media_id"));
        }
    }
}
