/*
 * Robolectric tests of picture-in-picture when the user leaves the player. The shared helper
 * enables the PiP system feature, serves a single-variant movie, starts the player, waits for a
 * first frame and sends the user-leaving callback. Premium playback must then be in PiP with a
 * bounded aspect ratio and the logged entry. Free playback must log the skip and stay out of PiP.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Rational;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Leaving the app during playback enters picture-in-picture for premium users only. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PictureInPictureTest {
    private static ActivityController<NativePlayerActivity> leave(PlaylistServer server, boolean premium) {
        Application app = RuntimeEnvironment.getApplication();
        // Declares PiP support so the outcome depends only on the premium flag.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // The 3000x1000 variant gives a 3:1 picture, wider than the ratio the test expects.
        server.serve("/master.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=900000,RESOLUTION=3000x1000\nv.m3u8\n")
                .serve("/v.m3u8", 200, PlaylistServer.vod(600));
        ActivityController<NativePlayerActivity> controller = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("movie", server.url("/master.m3u8")).putExtra("extra_is_premium", premium)).setup();
        PlayerRun.runUntil(() -> controller.get().hasRendered, 3000);
        // userLeaving() delivers the user-leave hint, the event that triggers PiP entry here.
        controller.userLeaving();
        return controller;
    }

    @Test
    public void premiumMovieEntersPipAndLeavesIt() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            ActivityController<NativePlayerActivity> controller = leave(server, true);
            NativePlayerActivity activity = controller.get();
            assertTrue(activity.isInPictureInPictureMode());
            // 3000/1000 is 3.0, above the Android PiP limit of 2.39:1, so the expected ratio is
            // 239/100.
            assertEquals(new Rational(239, 100), activity.computePipAspectRatio());
            assertTrue(ShadowLog.getLogsForTag("NativePlayerActivity").stream().anyMatch(l -> l.msg.equals("PIP_ENTER ok=true")));

            // Mode changes are sent by hand. While in PiP the top bar is hidden and a tap on the
            // video does not show the controls; after leaving, a tap shows them again.
            activity.onPictureInPictureModeChanged(true, new Configuration());
            assertEquals(View.GONE, activity.topBar.getVisibility());
            activity.playerView.performClick();
            assertFalse(activity.controllerVisible);
            activity.onPictureInPictureModeChanged(false, new Configuration());
            activity.playerView.performClick();
            assertTrue(activity.controllerVisible);
        }
    }

    @Test
    public void freeMovieSkipsPip() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            NativePlayerActivity activity = leave(server, false).get();
            assertFalse(activity.isInPictureInPictureMode());
            assertTrue(PlayerRun.logged("PIP_SKIPPED isPremium=false"));
        }
    }
}
