/*
 * Drives the player's options dialog under Robolectric against a local HLS server that serves a
 * master playlist with two audio renditions and one subtitle rendition. Each check goes through
 * option, which clicks the options button, may pick a top-level entry, runs the main looper
 * briefly and returns the latest dialog's items as a string. A choice is made by clicking an item
 * on the dialog that the previous option call left open, so each click must follow an option call.
 * A second case plays a live stream with no track choices and expects a toast instead of a dialog.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** The options button lists the stream's audio and subtitle tracks and the speeds, and applies the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackOptionsTest {
    /**
     * The Portuguese audio is DEFAULT=YES, so it starts selected. The subtitle rendition has no
     * DEFAULT, so it starts off. Both groups are attached to the single 720p variant.
     */
    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"pt\",NAME=\"Português\",DEFAULT=YES,URI=\"pt.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"en\",NAME=\"English\",URI=\"en.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",LANGUAGE=\"pt\",NAME=\"Legendas\",URI=\"s.m3u8\"\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,AUDIO=\"a\",SUBTITLES=\"s\"\nv.m3u8\n";

    @Test
    public void tracksAndSpeedFromTheOptionsDialog() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/master.m3u8", 200, MASTER).serve("/v.m3u8", 200, PlaylistServer.vod(600));
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("movie", server.url("/master.m3u8"))).setup().get();
            // Waits up to 3 s for the first rendered frame so that the stream's tracks are known
            // before the dialog is read.
            PlayerRun.runUntil(() -> activity.hasRendered, 3000);

            // Index -1 opens only the top-level menu.
            assertEquals("[Áudio, Legenda, Velocidade]", option(activity, -1));
            assertEquals("[● Português, ○ English]", option(activity, 0));
            // Picks English on the audio list opened just above. The next option call reopens the
            // list to show that the mark moved.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals("[○ Português, ● English]", option(activity, 0));

            // The subtitle list puts an off entry first, so one subtitle track gives two items,
            // and neither is marked before a choice.
            assertEquals("[○ Desativada, ○ Legendas]", option(activity, 1));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals("[○ Desativada, ● Legendas]", option(activity, 1));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals("[● Desativada, ○ Legendas]", option(activity, 1));

            // Index 2 opens the speeds, and item 4 in that list is 1.5×.
            assertEquals("[○ 0.5×, ○ 0.75×, ● Normal (1×), ○ 1.25×, ○ 1.5×, ○ 2.0×]", option(activity, 2));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
            long before = activity.player.getPosition();
            // A condition that never holds makes runUntil run the clock for its whole timeout. Ten
            // seconds at 1.5× should move the position by 15000 ms, within 300 ms.
            PlayerRun.runUntil(() -> false, 10000);
            assertEquals(15000, activity.player.getPosition() - before, 300);
        }
    }

    @Test
    public void mediaWithoutTracksTellsSo() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live.m3u8"))).setup().get();
            PlayerRun.runUntil(() -> activity.hasRendered, 3000);
            // This live stream offers no track choices, so the click is expected to give a toast
            // rather than a dialog.
            activity.optionsButton.performClick();
            assertEquals("Sem opções disponíveis para esta mídia.", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the options dialog, then the option at index (if any), and gives the items shown. */
    private static String option(NativePlayerActivity activity, int index) {
        // Fails early if the options button is not shown.
        assertEquals(View.VISIBLE, activity.optionsButton.getVisibility());
        activity.optionsButton.performClick();
        if (index >= 0) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        }
        // A short run lets the second-level dialog open before getLatestAlertDialog is read.
        PlayerRun.runUntil(() -> false, 100);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        return Arrays.toString(items);
    }
}
