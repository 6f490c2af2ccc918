/*
 * Plays a 60 s movie from a start position of 28 s, lets it run about 2 s and closes it. Saved
 * progress is then read through the getNativeProgress call. A single movie-1 entry is expected
 * with a 60000 ms duration and a position between 30000 and 31000 ms, which is the 28 s start plus
 * 2 s of play.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** A movie resumes at the intent's position and, left half way, is listed by getNativeProgress. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResumeProgressTest {
    @Test
    public void movieLeftHalfWayKeepsItsProgress() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // Six 10 s segments give the 60000 ms durationMs expected below.
            server.serve("/movie.m3u8", 200, PlaylistServer.vod(10, 10, 10, 10, 10, 10));
            ActivityController<NativePlayerActivity> controller = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/movie.m3u8")).putExtra("extra_start_position_ms", 28000)).setup();
            NativePlayerActivity activity = controller.get();
            PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.GONE, 3000);
            // Runs 2 s so that the position moves from 28 s to about 30 s.
            PlayerRun.runUntil(() -> false, 2000);
            controller.pause().stop().destroy();

            List<?> progress = (List<?>) PlayerRun.call("getNativeProgress");
            assertEquals(1, progress.size());
            Map<?, ?> entry = (Map<?, ?>) progress.get(0);
            assertEquals("movie-1", entry.get("mediaId"));
            assertEquals(60000L, ((Number) entry.get("durationMs")).longValue());
            long position = ((Number) entry.get("positionMs")).longValue();
            // The lower bound is the resume position plus the 2 s of play; the upper bound allows
            // 1 s of slack.
            assertTrue(String.valueOf(position), position >= 30000 && position < 31000);
        }
    }
}
