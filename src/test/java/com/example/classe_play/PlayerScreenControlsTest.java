/*
 * Checks how the player handles the screen on a 640×360 dp phone, and in one case on a television:
 * fullscreen toggling and back, cycling fill modes with the floating button, edge-to-edge insets,
 * and touch gestures. Most cases start from play, which serves a one-variant master playlist at a
 * given resolution. play then waits until a frame is drawn, the status panel is gone and the
 * controller is hidden, so each check begins on a quiet screen. Gestures are built from single
 * MotionEvents by touch, and tap and swipe space the event times so the player sees a double tap
 * or a drag.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Insets;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import app.player.AspectPlanner;
import app.player.CropPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Fullscreen, fill modes, the tap on the player and the touch gestures of a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w640dp-h360dp")
public class PlayerScreenControlsTest {
    /**
     * The resolution string becomes the variant's RESOLUTION attribute, which gives the picture a
     * chosen aspect.
     */
    static NativePlayerActivity play(PlaylistServer server, String resolution) {
        server.serve("/master.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=" + resolution + "\nv.m3u8\n")
                .serve("/v.m3u8", 200, PlaylistServer.vod(600));
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("movie", server.url("/master.m3u8"))).setup().get();
        // runUntil returns after its timeout whether or not the condition held, so the next line
        // checks that a frame was rendered.
        PlayerRun.runUntil(() -> activity.hasRendered && activity.statusPanel.getVisibility() == View.GONE
                && !activity.controllerVisible, 6000);
        assertTrue(activity.hasRendered);
        return activity;
    }

    @Test
    public void fullscreenButtonAndBack() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            NativePlayerActivity activity = play(server, "1280x720");
            // The player opens in fullscreen: orientation 6, which is sensor landscape, the system
            // UI flags 5894, and the top bar hidden.
            assertEquals(6, activity.getRequestedOrientation());
            assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
            assertEquals(View.GONE, activity.topBar.getVisibility());

            activity.fullscreenButton.performClick();
            // Leaving fullscreen sets orientation -1 (unspecified), clears every system UI flag
            // and shows the top bar.
            assertEquals(-1, activity.getRequestedOrientation());
            assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
            assertEquals(View.VISIBLE, activity.topBar.getVisibility());
            activity.fullscreenButton.performClick();
            assertTrue(activity.fullscreen);

            // The first back only leaves fullscreen; the second back finishes the activity.
            activity.onBackPressed();
            assertFalse(activity.fullscreen);
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void fabCyclesFillModesAndSmartCropsTheFrame() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            NativePlayerActivity activity = play(server, "1440x1080");
            // A tap shows the controller and with it the fill-mode button, which hides with it.
            activity.playerView.performClick();
            assertEquals(View.VISIBLE, activity.fullscreenFab.getVisibility());
            // Each click moves to the next mode, and the mode is stored under
            // player_scale_user_choice, so three clicks visit fill, fit and smart in that order.
            String[] labels = {"Tela toda", "Imagem completa", "Ajuste inteligente"};
            String[] stored = {"fill", "fit", "smart"};
            for (int i = 0; i < 3; i++) {
                activity.fullscreenFab.performClick();
                assertTrue(activity.controlsHintView.getText().toString().startsWith(labels[i]));
                assertEquals(stored[i], activity.getPrefs().getString("player_scale_user_choice", null));
            }
            // Lets layout settle before the frame is measured.
            PlayerRun.runUntil(() -> false, 500);
            View pv = activity.playerView;
            // Smart mode: 1440x1080 is 4:3 (1440 / 1080 = 1.333). The frame must equal the box
            // that AspectPlanner computes for the view with these arguments, and its height must
            // differ from the view's, so the picture is cropped rather than fitted.
            CropPlan plan = AspectPlanner.computePlan(pv.getWidth(), pv.getHeight(), 4 / 3.0, 3.5);
            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) activity.getVideoFrame().getLayoutParams();
            assertEquals(plan.boxW + "x" + plan.boxH, frame.width + "x" + frame.height);
            assertNotEquals(pv.getHeight(), frame.height);

            // The hint and the button are both expected to hide on their own within 5 s.
            PlayerRun.runUntil(() -> activity.controlsHintView.getVisibility() == View.GONE
                    && activity.fullscreenFab.getVisibility() == View.GONE, 5000);
            assertEquals(View.GONE, activity.controlsHintView.getVisibility());
            assertEquals(View.GONE, activity.fullscreenFab.getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h480dp-television")
    public void televisionZoomsByPreferenceAndTapShowsTheButtonBriefly() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // The stored fill mode has surrounding spaces and a capital letter, yet the check
            // below expects it to act as zoom.
            RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", Context.MODE_PRIVATE).edit()
                    .putString("native_player_fill_mode", " Zoom ").apply();
            NativePlayerActivity activity = play(server, "1280x720");
            // Zoom fills the 4:3 screen with the 16:9 picture, whose sides overflow.
            assertTrue(activity.getVideoFrame().getWidth() > activity.playerView.getWidth());
            // On a TV the button stays hidden until a tap, then hides again within 3 s.
            assertEquals(View.GONE, activity.fullscreenFab.getVisibility());
            activity.playerView.performClick();
            assertEquals(View.VISIBLE, activity.fullscreenFab.getVisibility());
            PlayerRun.runUntil(() -> activity.fullscreenFab.getVisibility() == View.GONE, 3000);
            assertEquals(View.GONE, activity.fullscreenFab.getVisibility());
            // One back is enough to finish the activity here.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void edgeToEdgeInsetsAndCastPadding() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            // Nothing is served at /none.m3u8 because only the layout is checked. With the premium
            // extra set, the controls container is expected to have a 64 dp end padding.
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/none.m3u8")).putExtra("extra_is_premium", true)).setup().get();
            float density = activity.getResources().getDisplayMetrics().density;
            // 64 dp is converted to pixels with the display density and rounded.
            assertEquals(Math.round(64 * density), activity.controlsContainer.getPaddingEnd());

            // Status bar of 24 at the top, navigation bar of 48 at the bottom, cutout of 30 on the
            // left.
            WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                    .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                    .setInsets(WindowInsets.Type.displayCutout(), Insets.of(30, 0, 0, 0)).build();
            View root = activity.insetsView;
            root.dispatchApplyWindowInsets(insets);
            // In fullscreen only the cutout pads the root view.
            assertEquals("30 0 0 0", padding(root));
            activity.exitFullscreen();
            root.dispatchApplyWindowInsets(insets);
            // Outside fullscreen the bars add padding too: 30 on the left from the cutout, 24 on
            // top and 48 at the bottom.
            assertEquals("30 24 0 48", padding(root));
        }
    }

    /**
     * Padding as "left top right bottom".
     */
    private static String padding(View v) {
        return v.getPaddingLeft() + " " + v.getPaddingTop() + " " + v.getPaddingRight() + " " + v.getPaddingBottom();
    }

    @Test
    public void doubleTapSeeksAndSwipesSetBrightnessAndVolume() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            NativePlayerActivity activity = play(server, "1280x720");
            View pv = activity.playerView;
            float w = pv.getWidth();
            float h = pv.getHeight();
            long before = activity.player.getPosition();
            // Two taps 120 ms apart at 80% of the width count as a double tap on the right side
            // and seek forward 10 s, within 100 ms.
            tap(pv, w * 0.8f, h / 2, 0);
            tap(pv, w * 0.8f, h / 2, 120);
            assertEquals(before + 10000, activity.player.getPosition(), 100);
            assertEquals("+10s", activity.toastView.getText().toString());

            // An upward swipe at 20% of the width covers half the height (from 0.8h to 0.3h) and
            // brings brightness to 1.0.
            swipe(pv, w * 0.2f, h * 0.8f, h * 0.3f);
            assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Volume starts at zero so that the swipe's effect can be measured.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // An upward swipe on the right side, from 0.9h to 0.4h (again half the height), takes
            // the volume from 0 to half the maximum by integer division.
            swipe(pv, w * 0.8f, h * 0.9f, h * 0.4f);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertTrue(activity.toastView.getText().toString().startsWith("Volume "));
        }
    }

    /**
     * offset moves both events' times forward, so the second tap of a double tap gets a later time
     * without the test sleeping.
     */
    private static void tap(View v, float x, float y, long offset) {
        long t = SystemClock.uptimeMillis() + offset;
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t + 40, MotionEvent.ACTION_UP, x, y);
    }

    private static void swipe(View v, float x, float fromY, float toY) {
        // Starting 1 s ahead keeps the swipe's times well after the preceding taps.
        long t = SystemClock.uptimeMillis() + 1000;
        touch(v, t, MotionEvent.ACTION_DOWN, x, fromY);
        for (int i = 1; i <= 5; i++) {
            // Five moves, 20 ms apart, each a fifth of the way: from 0.8h to 0.3h they fall at
            // 0.7h, 0.6h, 0.5h, 0.4h and 0.3h.
            touch(v, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5);
        }
        touch(v, t + 120, MotionEvent.ACTION_UP, x, toY);
    }

    private static void touch(View v, long time, int action, float x, float y) {
        // The down time and event time are equal, and the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch.
        event.recycle();
    }
}
