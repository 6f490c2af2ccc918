package com.example.classe_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import testutil.PlaylistServer;

import static org.robolectric.Shadows.shadowOf;

/** Live zapping on a TV: the catalogue from the intent or the cache file, the panel, the switch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "television")
public class ZapPanelTest {
    private final PlaylistServer server = new PlaylistServer();

    public ZapPanelTest() throws Exception {
    }

    @After
    public void close() {
        server.close();
    }

    private String catalog(String focus) {
        return "{\"focusCategoryId\":\"" + focus + "\",\"categories\":[{\"id\":\"news\",\"name\":\"Notícias\",\"order\":2},"
                + "{\"id\":\"sport\",\"name\":\"Esportes\",\"order\":1}],\"channels\":["
                + "{\"id\":\"1\",\"name\":\"Canal A\",\"categoryId\":\"sport\",\"streamUrl\":\"" + server.url("/a.m3u8") + "\"},"
                + "{\"id\":\"2\",\"name\":\"Canal B\",\"categoryId\":\"news\",\"streamUrl\":\"" + server.url("/b.m3u8") + "\",\"epgNow\":\"Jornal\"},"
                + "{\"id\":\"3\",\"name\":\"Canal C\",\"categoryId\":\"news\",\"streamUrl\":\"" + server.url("/c.m3u8") + "\"}]}";
    }

    private NativePlayerActivity launch(String zapContext, String epg) {
        for (String path : new String[] {"/a.m3u8", "/b.m3u8", "/c.m3u8"}) server.serve(path, 200, PlaylistServer.live());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("extra_url", server.url("/b.m3u8")).putExtra("extra_media_type", "live")
                .putExtra("extra_zap_enabled", true).putExtra("extra_zap_context_json", zapContext).putExtra("extra_epg", epg);
        return Robolectric.buildActivity(NativePlayerActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String prefix) {
        return ShadowLog.getLogsForTag("NativePlayerActivity").stream().anyMatch(l -> l.msg.startsWith(prefix));
    }

    private static void key(NativePlayerActivity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contextPanelSwitchesChannel() throws Exception {
        System.out.println("DBG start " + System.nanoTime() / 1000000);
        NativePlayerActivity activity = launch(catalog("news"), null);
        System.out.println("DBG launched " + System.nanoTime() / 1000000);
        waitFor(() -> logged("ZAP_READY_CTX cats=2 focus=news"));
        waitFor(() -> activity.hasRendered);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("DBG rendered " + System.nanoTime() / 1000000);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        View container = activity.channelOverlay.container;
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView channels = activity.channelOverlay.channelList;
        channels.layout(0, 0, 800, 1000);
        assertEquals(2, channels.getAdapter().getCount());
        TextView playing = (TextView) channels.getAdapter().getView(0, null, channels);
        assertEquals("Canal B", playing.getText().toString());
        assertEquals(Typeface.BOLD, playing.getTypeface().getStyle());
        assertEquals("Agora · Jornal", activity.channelOverlay.nowNextText.getText().toString());

        channels.requestFocus();
        System.out.println("DBG focus " + activity.getCurrentFocus() + " touch=" + channels.isInTouchMode() + " sel=" + channels.getSelectedItemPosition() + " kids=" + channels.getChildCount() + " h=" + channels.getHeight());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        System.out.println("DBG focus " + activity.getCurrentFocus() + " touch=" + channels.isInTouchMode() + " sel=" + channels.getSelectedItemPosition() + " kids=" + channels.getChildCount() + " h=" + channels.getHeight());
        System.out.println("DBG foc=" + channels.isFocused() + " hasF=" + channels.hasFocus() + " cat=" + activity.channelOverlay.categoryList.isFocused() + " wf=" + activity.hasWindowFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowLog.getLogsForTag("NativePlayerActivity").forEach(l -> System.out.println("DBG log " + l.msg));
        System.out.println("DBG req " + server.requests);
        waitFor(() -> server.requests.contains("/c.m3u8"));
        assertTrue(logged("ZAP_TO_CHANNEL name=Canal C"));

        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, container.getVisibility());
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void unusableContextFallsBackToCacheFile() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "zap_data.json");
        Files.write(cache.toPath(), catalog("").getBytes(StandardCharsets.UTF_8));
        launch("{\"categories\":[]}", null);
        waitFor(() -> logged("ZAP_READY cats=2"));
        assertTrue(logged("ZAP_CTX_UNUSABLE"));
    }

    @Test
    public void epgStripShowsCurrentAndMovesToNext() throws Exception {
        long now = System.currentTimeMillis();
        String epg = "{\"current\":{\"title\":\"Jogo\",\"startMs\":" + (now - 60000) + ",\"endMs\":" + (now + 20000) + "},"
                + "\"next\":{\"title\":\"Resenha\",\"startMs\":" + (now + 20000) + ",\"endMs\":" + (now + 3600000) + "}}";
        NativePlayerActivity activity = launch(null, epg);
        waitFor(() -> activity.hasRendered);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals("Jogo", activity.epgCurrentTitleView.getText().toString());
        assertTrue(activity.epgCurrentTimeView.getText().toString().contains(" - "));
        assertEquals("Resenha", activity.epgNextTitleView.getText().toString());

        Thread.sleep(20000 - (System.currentTimeMillis() - now) + 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Resenha", activity.epgCurrentTitleView.getText().toString());
    }
}
