/*
 * Robolectric tests for handing playback from the native player to a cast receiver. Each test
 * opens the player with title, group, Referer header and premium extras. Some first register a
 * receiver named "Sala" through RouteManager, then drive the launcher, the device chooser dialog
 * and the cast control buttons. The load request recorded by the session's MediaClient is checked
 * for URL, content type, stream and media types, custom headers and start position. The local
 * player's play state is checked before and after disconnecting.
 */
package com.example.classe_play;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import castmeta.LoadRequestData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import remote.MediaClient;
import routing.RouteManager;
import testutil.PlayerRun;
import testutil.PlaylistServer;

/** Cast hand-off from the player: gating, the launcher, the load on the receiver and its controls. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CastHandoffTest {
    /**
     * Nothing is served up front; each test serves what it needs, and unserved paths such as
     * /none.m3u8 or /movie.mkv are only used as URLs.
     */
    private final PlaylistServer server = new PlaylistServer();
    /**
     * Status key read right after create(), before start(), holding title and message joined by
     * "|"; the tests check only its prefix.
     */
    private String hint;

    public CastHandoffTest() throws Exception {
    }

    @After
    public void tearDown() {
        // Receivers are registered through static RouteManager calls, so the one a test adds is
        // removed here to keep it out of the next test.
        RouteManager.removeReceiver("Sala");
        server.close();
    }

    private NativePlayerActivity open(String url, boolean premium) throws Exception {
        return open(url, premium, "movie");
    }

    private NativePlayerActivity open(String url, boolean premium, String type) throws Exception {
        Intent intent = PlayerRun.intent(type, url)
                .putExtra("extra_title", "Filme").putExtra("extra_group", "Acao")
                .putExtra("extra_headers_json", "{\"Referer\":\"http://ref\"}")
                .putExtra("extra_is_premium", premium);
        // The lifecycle is split so lastStatusKey can be read between create() and start().
        ActivityController<NativePlayerActivity> c = Robolectric.buildActivity(NativePlayerActivity.class, intent).create();
        hint = c.get().lastStatusKey;
        NativePlayerActivity a = c.start().postCreate(null).resume().visible().get();
        // await reports its outcome instead of throwing, and the result is ignored here, so tests
        // on unserved URLs carry on after the 4 s wait.
        PlayerRun.await(() -> a.hasRendered, 4000);
        return a;
    }

    private static String status(NativePlayerActivity a) {
        return a.statusTitle.getText().toString();
    }

    /**
     * Idles 300 ms of main-looper time after the click so posted status and dialog updates are in
     * place before the assertions.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
    }

    @Test
    public void freeUserGetsNoCast() throws Exception {
        NativePlayerActivity a = open(server.url("/none.m3u8"), false);
        assertEquals(View.GONE, a.castLauncherButton.getVisibility());
        assertTrue(PlayerRun.logged("CAST_GATED_FREE"));
    }

    @Test
    public void launcherWithoutReceiverSearches() throws Exception {
        NativePlayerActivity a = open(server.url("/none.m3u8"), true);
        // The hint message differs with and without a registered receiver, and these prefixes tell
        // the two cases apart.
        assertTrue(hint, hint.startsWith("Chromecast dispon\u00edvel|Nenhum dispositivo"));
        click(a.castLauncherButton);
        assertEquals("Procurando dispositivos", status(a));
    }

    @Test
    public void movieIsCastAndControlled() throws Exception {
        RouteManager.addReceiver("Sala");
        server.serve("/movie.m3u8", 200, PlaylistServer.vod(60, 60));
        String url = server.url("/movie.m3u8");
        NativePlayerActivity a = open(url, true);
        assertTrue(hint, hint.startsWith("Chromecast dispon\u00edvel|Toque em transmitir"));
        // Lets 3 s of playback pass so the cast load carries a start position above zero.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        click(a.castLauncherButton);
        assertEquals("Escolha um dispositivo", status(a));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sala", chooser.getListView().getAdapter().getItem(0));
        // Picking the first list item connects to "Sala" and sends the load.
        shadowOf(chooser).clickOnItem(0);
        ShadowLooper.idleMainLooper(300, MILLISECONDS);

        assertEquals("Transmitindo para Sala", status(a));
        assertEquals(View.VISIBLE, a.castControls.getVisibility());
        MediaClient client = a.castContext.sessions.getCurrentSession().mediaClient;
        LoadRequestData load = client.getLoadRequest();
        assertEquals(url, load.mediaInfo.x);
        assertEquals("application/x-mpegURL", load.mediaInfo.contentType);
        assertEquals(1, load.mediaInfo.streamType);
        assertEquals(1, load.mediaInfo.metadata.mediaType);
        // The group extra "Acao" becomes the subtitle metadata entry.
        assertEquals("Acao", load.mediaInfo.metadata.bundle.getString("com.google.android.gms.cast.metadata.SUBTITLE"));
        // customData is a JSON string carrying the headers from extra_headers_json and the media
        // type from the intent.
        JSONObject custom = new JSONObject(load.mediaInfo.customData);
        assertEquals("http://ref", custom.getJSONObject("headers").getString("Referer"));
        assertEquals("movie", custom.getString("mediaType"));
        assertTrue(load.startPosition > 0);
        // The receiver starts where the local player is, and the local player is paused while
        // casting.
        assertEquals(a.player.getPosition(), load.startPosition);
        assertFalse(a.player.getPlayWhenReady());
        // The button names the next action, so it reads "Pausar" while the receiver plays.
        assertEquals("Pausar", a.castPlayPauseButton.getText().toString());

        click(a.castPlayPauseButton);
        assertTrue(client.isPaused());
        assertEquals("Reproduzir", a.castPlayPauseButton.getText().toString());
        long at = client.getPosition();
        // Seek buttons are clicked without idling, so their effect on the client position is
        // expected at once.
        a.castSeekForwardButton.performClick();
        assertEquals(at + 10000, client.getPosition());
        // Forward adds 10000 ms. From at + 10000, two back steps reach 0 only if each stops at
        // zero, which holds while at stays under 10 s, as after the 3 s of playback above.
        a.castSeekBackButton.performClick();
        a.castSeekBackButton.performClick();
        assertEquals(0, client.getPosition());

        click(a.castDisconnectButton);
        assertFalse(client.hasSession());
        assertEquals("Transmiss\u00e3o encerrada", status(a));
        assertEquals(View.GONE, a.castControls.getVisibility());
        // Disconnecting ends the session and resumes local playback.
        assertTrue(a.player.getPlayWhenReady());
    }

    @Test
    public void liveStartsAtZeroAsHls() throws Exception {
        RouteManager.addReceiver("Sala");
        server.serve("/live/canal", 200, PlaylistServer.live());
        NativePlayerActivity a = open(server.url("/live/canal"), true, "live");
        click(a.castLauncherButton);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        LoadRequestData load = a.castContext.sessions.getCurrentSession().mediaClient.getLoadRequest();
        assertEquals("application/x-mpegURL", load.mediaInfo.contentType);
        // Unlike the movie case, the live load has stream type 2, media type 0 and start position
        // 0. It keeps the HLS content type even though the path has no .m3u8 suffix.
        assertEquals(2, load.mediaInfo.streamType);
        assertEquals(0, load.mediaInfo.metadata.mediaType);
        assertEquals(0, load.startPosition);
    }

    @Test
    public void matroskaIsNotSent() throws Exception {
        RouteManager.addReceiver("Sala");
        NativePlayerActivity a = open(server.url("/movie.mkv"), true);
        click(a.castLauncherButton);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        // A Matroska URL is refused before any load: a session exists, but its client records no
        // load request.
        assertEquals("Formato nao suportado no Chromecast", status(a));
        assertEquals(null, a.castContext.sessions.getCurrentSession().mediaClient.getLoadRequest());
    }
}
