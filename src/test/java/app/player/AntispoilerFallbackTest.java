/*
 * Exercises the automatic fallback panel of NativePlayerActivity under Robolectric against a local
 * playlist server. offered() stores the antispoiler profile and starts a premium live session. It
 * then makes the playlist fail and recover three times, which drives the player from state 3 to
 * state 2 and back again. After that the panel has to be visible and the offer has to be logged.
 * The three tests then accept the offer, dismiss it with the button, or dismiss it with the TV
 * back key, and each checks the stored profile, the panel's visibility and the logged line.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.example.classe_play.NativePlayerActivity;
import com.example.classe_play.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Antispoiler rebuffers offer the fallback panel; accepting switches to stability, dismissing hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AntispoilerFallbackTest {
    /**
     * The server is built in the constructor, so there is one per test instance, and it is closed
     * in close after each test.
     */
    private final PlaylistServer server;

    public AntispoilerFallbackTest() throws Exception {
        server = new PlaylistServer().serve("/live.m3u8", 200, PlaylistServer.live());
    }

    @After
    public void close() {
        server.close();
    }

    /** A premium antispoiler live session whose playlist starts failing after the first frame. */
    private NativePlayerActivity offered() {
        // commit writes synchronously, so the profile is already stored when the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", 0).edit()
                .putString("native_sports_profile", "antispoiler").commit();
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("live", server.url("/live.m3u8")).putExtra("extra_is_premium", true)).setup().get();
        // Failures are injected only after the first frame has rendered. PlayerRun.await polls for
        // up to 10000 ms.
        PlayerRun.await(() -> activity.hasRendered, 10000);
        View panel = activity.findViewById(R.id.np_fallback_panel);
        // Three failure-and-recovery cycles match rebuffers_30s=3 in the expected log line. Each
        // one waits for state 2 after the 500 response and for state 3 once the playlist is served
        // again.
        for (int i = 0; i < 3; i++) {
            server.serve("/live.m3u8", 500, "");
            PlayerRun.await(() -> activity.player.getPlaybackState() == 2, 10000);
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            PlayerRun.await(() -> activity.player.getPlaybackState() == 3, 10000);
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(PlayerRun.logged("sports_profile/auto_fallback_offered from=antispoiler,to=stability,rebuffers_30s=3"));
        return activity;
    }

    @Test
    public void acceptSwitchesToStability() {
        NativePlayerActivity activity = offered();
        activity.findViewById(R.id.fallback_switch).performClick();
        // The test waits until the player logs its switch to the stability load control before it
        // checks what was persisted.
        PlayerRun.await(() -> PlayerRun.logged("[CP_PERF] live loadcontrol profile=stability"), 10000);
        assertTrue(PlayerRun.logged("sports_profile/auto_fallback_accepted from=antispoiler,to=stability"));
        // Accepting persists the new profile, so later sessions start in stability.
        assertEquals("stability", activity.getPrefs().getString("native_sports_profile", null));
        assertEquals(View.GONE, activity.findViewById(R.id.np_fallback_panel).getVisibility());
    }

    @Test
    public void dismissHidesThePanel() {
        NativePlayerActivity activity = offered();
        activity.findViewById(R.id.np_fallback_dismiss).performClick();
        // Advancing the main looper by 300 ms lets any delayed hiding work run before visibility
        // is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.np_fallback_panel).getVisibility());
        assertTrue(PlayerRun.logged("sports_profile/auto_fallback_dismissed trigger=user_dismiss,profile=antispoiler"));
        // Dismissing leaves the stored profile unchanged.
        assertEquals("antispoiler", activity.getPrefs().getString("native_sports_profile", null));
    }

    @Test
    public void tvBackIsConsumedAndDismissesOnRelease() {
        // The leanback feature is set before launch so the activity treats the device as a TV,
        // where the switch button is expected to take focus.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        NativePlayerActivity activity = offered();
        assertTrue(activity.findViewById(R.id.fallback_switch).isFocused());
        // The back key-down is consumed and the panel stays visible. The panel is dismissed only
        // on key-up.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.np_fallback_panel).getVisibility());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.np_fallback_panel).getVisibility());
        assertTrue(PlayerRun.logged("sports_profile/auto_fallback_dismissed trigger=user_back,profile=antispoiler"));
        // On TV, back while the panel is shown closes the panel and does not finish the player.
        assertTrue(!activity.isFinishing());
    }
}
