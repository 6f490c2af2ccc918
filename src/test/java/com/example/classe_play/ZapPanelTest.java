/*
 * Tests live channel zapping in a television configuration. Each launch serves three live streams
 * and starts the player on channel B with zapping enabled, passing a catalogue JSON and an
 * optional EPG JSON as extras. One case opens the panel with the D-pad, switches to channel C, and
 * checks both the stream request and the mark on the chosen row. Another gives a context with no
 * categories and expects the catalogue to come from the cache file zap_data.json. The third checks
 * that the EPG strip moves from the current programme to the next. The server is a field: it is
 * opened at construction and closed after each test.
 */
package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.player.ZapPickerPanel;
import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Live zapping on a TV: the catalogue from the intent or the cache file, the panel, the switch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "television")
public class ZapPanelTest {
    /**
     * Created when the test instance is built, which is why the constructor declares Exception.
     */
    private final PlaylistServer server = new PlaylistServer();

    public ZapPanelTest() throws Exception {
    }

    @After
    public void close() {
        server.close();
    }

    /**
     * Two categories listed out of order (news has order 2, sport has order 1). Channel A is in
     * sport, B and C are in news, and only B has an epgNow. focus becomes focusCategoryId.
     */
    private String catalog(String focus) {
        return "{\"focusCategoryId\":\"" + focus + "\",\"categories\":[{\"id\":\"news\",\"name\":\"Notícias\",\"order\":2},"
                + "{\"id\":\"sport\",\"name\":\"Esportes\",\"order\":1}],\"channels\":["
                + "{\"id\":\"1\",\"name\":\"Canal A\",\"categoryId\":\"sport\",\"streamUrl\":\"" + server.url("/a.m3u8") + "\"},"
                + "{\"id\":\"2\",\"name\":\"Canal B\",\"categoryId\":\"news\",\"streamUrl\":\"" + server.url("/b.m3u8") + "\",\"epgNow\":\"Jornal\"},"
                + "{\"id\":\"3\",\"name\":\"Canal C\",\"categoryId\":\"news\",\"streamUrl\":\"" + server.url("/c.m3u8") + "\"}]}";
    }

    private NativePlayerActivity launch(String zapContext, String epg) {
        // All three streams are served on every launch, so a switch to any channel finds a
        // playlist.
        for (String path : new String[] {"/a.m3u8", "/b.m3u8", "/c.m3u8"}) server.serve(path, 200, PlaylistServer.live());
        Intent intent = PlayerRun.intent("live", server.url("/b.m3u8"))
                .putExtra("extra_zap_enabled", true).putExtra("extra_zap_context_json", zapContext).putExtra("extra_epg", epg);
        return Robolectric.buildActivity(NativePlayerActivity.class, intent).setup().get();
    }

    /**
     * Advances the main looper's clock and runs delayed tasks such as the controller's hide.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void key(NativePlayerActivity activity, int code) {
        // Sends down then up, as a remote does, then idles the looper so the handlers run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contextPanelSwitchesChannel() throws Exception {
        NativePlayerActivity activity = launch(catalog("news"), null);
        // The log line shows the context was used, with two categories and focus on news.
        assertTrue(PlayerRun.await(() -> PlayerRun.logged("ZAP_READY_CTX cats=2 focus=news"), 10000));
        assertTrue(PlayerRun.await(() -> activity.hasRendered, 10000));
        idle(4); // the controller hides

        // With the controller hidden, center opens the channel panel.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        View container = activity.channelOverlay.container;
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView channels = activity.channelOverlay.channelList;
        // The focused news category holds two channels. Row 0, Canal B, is marked as playing, and
        // the now line shows its epgNow.
        assertEquals(2, channels.getAdapter().getCount());
        assertMarked(channels, 0, "Canal B");
        assertEquals("Agora · Jornal", activity.channelOverlay.nowNextText.getText().toString());

        key(activity, KeyEvent.KEYCODE_DPAD_CENTER); // category chosen: on to its channels
        // Down moves to Canal C, and center zaps to it.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The switch shows up as a request for /c.m3u8.
        assertTrue(PlayerRun.await(() -> server.requests.contains("/c.m3u8"), 10000));
        assertTrue(PlayerRun.logged("ZAP_TO_CHANNEL name=Canal C"));
        assertTrue(PlayerRun.await(() -> activity.hasRendered, 10000));

        idle(4);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, container.getVisibility());
        // After the switch, row 1 (Canal C) carries the mark.
        assertMarked(channels, 1, "Canal C");
        // Back closes the panel without finishing the activity.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(activity.isFinishing());
    }

    private static void assertMarked(ListView channels, int row, String name) {
        // Builds the row view straight from the adapter; a marked row's text is expected in
        // ZapPickerPanel.accentColor.
        TextView view = (TextView) channels.getAdapter().getView(row, null, channels);
        assertEquals(name, view.getText().toString());
        assertEquals(ZapPickerPanel.accentColor, view.getCurrentTextColor());
    }

    @Test
    public void unusableContextFallsBackToCacheFile() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "zap_data.json");
        // The cache file holds the same catalogue with an empty focus.
        Files.write(cache.toPath(), catalog("").getBytes(StandardCharsets.UTF_8));
        // The context has no categories, and the player is expected to log ZAP_CTX_UNUSABLE and
        // then ZAP_READY without the CTX suffix, having read the cache file.
        launch("{\"categories\":[]}", null);
        assertTrue(PlayerRun.await(() -> PlayerRun.logged("ZAP_READY cats=2"), 10000));
        assertTrue(PlayerRun.logged("ZAP_CTX_UNUSABLE"));
    }

    @Test
    public void epgStripShowsCurrentThenNext() throws Exception {
        long now = System.currentTimeMillis();
        // The current programme ends 1 s from now; the next one starts then and lasts an hour.
        String epg = "{\"current\":{\"title\":\"Jogo\",\"startMs\":" + (now - 60000) + ",\"endMs\":" + (now + 1000) + "},"
                + "\"next\":{\"title\":\"Resenha\",\"startMs\":" + (now + 1000) + ",\"endMs\":" + (now + 3600000) + "}}";
        NativePlayerActivity activity = launch(null, epg);
        assertTrue(PlayerRun.await(() -> activity.hasRendered, 10000));
        assertEquals(View.VISIBLE, activity.epgPanel.getVisibility());
        assertEquals("Jogo", activity.epgCurrentTitleView.getText().toString());
        // Clock times vary between runs, so only the HH:MM - HH:MM form is checked.
        assertTrue(activity.epgCurrentTimeView.getText().toString().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        assertEquals("Resenha", activity.epgNextTitleView.getText().toString());

        // Sleeps in real time until the current programme's end, which was computed from
        // System.currentTimeMillis.
        Thread.sleep(Math.max(0, now + 1000 - System.currentTimeMillis()));
        idle(30); // the refresh after the current programme's end moves on to the next
        assertEquals("Resenha", activity.epgCurrentTitleView.getText().toString());
        // No programme follows the next one, so the next line is hidden.
        assertEquals(View.GONE, activity.epgNextTitleView.getVisibility());
    }
}
