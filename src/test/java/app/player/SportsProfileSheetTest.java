/*
 * Robolectric tests for the sports profile sheet opened from the player's profile button. Each
 * test launches the player on a local live playlist with or without the premium extra, opens the
 * sheet, taps the antispoiler tab and reads the "classe_play_native" preferences. A premium tap
 * must store the profile, show the applying status, rebuild the player with the new load-control
 * profile and close the sheet. A free tap must only show the premium notice and store nothing.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;
import com.example.classe_play.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** The profile button's sheet: premium gate, profile change and the graceful rebuild. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SportsProfileSheetTest {
    /**
     * One local server per test instance, created in the constructor and closed after each test.
     */
    private final PlaylistServer server;

    public SportsProfileSheetTest() throws Exception {
        server = new PlaylistServer().serve("/live.m3u8", 200, PlaylistServer.live());
    }

    @After
    public void close() {
        server.close();
    }

    /**
     * Builds the activity through setup() and waits up to 10 s for its player to exist, because
     * profile changes act on a running player.
     */
    private NativePlayerActivity launch(boolean premium) {
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                PlayerRun.intent("live", server.url("/live.m3u8")).putExtra("extra_is_premium", premium)).setup().get();
        PlayerRun.await(() -> activity.player != null, 10000);
        return activity;
    }

    /**
     * Idles the main looper so the work posted by the click runs and the sheet is showing before
     * the latest dialog is read.
     */
    private static Dialog openSheet(NativePlayerActivity activity) {
        activity.findViewById(R.id.np_profile_button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", 0);
    }

    @Test
    public void premiumChoiceIsStoredAndRebuildsThePlayer() {
        ShadowLog.stream = System.out;
        NativePlayerActivity activity = launch(true);
        Dialog sheet = openSheet(activity);
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sports_stability_check).getVisibility());
        // Clears earlier log lines so the profile line awaited below can only come from the
        // rebuild that the tap starts.
        ShadowLog.clear();
        sheet.findViewById(R.id.sports_tab_antispoiler).performClick();
        assertEquals("antispoiler", prefs().getString("native_sports_profile", null));
        assertEquals("Aplicando perfil", ((TextView) activity.findViewById(R.id.np_status_title)).getText().toString());
        assertTrue(PlayerRun.await(() -> PlayerRun.logged("[CP_PERF] live loadcontrol profile=antispoiler"), 10000));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void freeUserGetsTheNoticeAndNothingIsStored() {
        NativePlayerActivity activity = launch(false);
        Dialog sheet = openSheet(activity);
        sheet.findViewById(R.id.sports_tab_antispoiler).performClick();
        assertEquals("Antispoiler e Econ\u00f4mico s\u00e3o exclusivos Classe Play Premium.", ShadowToast.getTextOfLatestToast());
        // Null here means the key was never written, not merely written with another value.
        assertNull(prefs().getString("native_sports_profile", null));
    }
}
