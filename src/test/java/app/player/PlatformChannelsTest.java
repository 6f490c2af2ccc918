/*
 * Launches MainActivity under Robolectric and calls its three method channels through the engine's
 * binary messenger, the way the Dart side would. call builds an argument map from alternating keys
 * and values, stores the reply in a field, and idles the main looper once so that synchronous
 * handlers have answered before it returns. The tests cover the player channel (stored progress,
 * launch intents, sports policy and profile, tunables), the device and pip channels on phones and
 * TVs, and the SET_LIVE_OFFSET broadcast that writes live offset targets into shared preferences.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import com.example.classe_play.MainActivity;
import com.example.classe_play.NativePlayerActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The three channels MainActivity registers, called through the engine's messenger as Flutter calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformChannelsTest {
    /**
     * These names have to match the channels MainActivity registers; an unknown name gets no
     * handler at all.
     */
    private static final String PLAYER = "classe_play/native_player";
    private static final String DEVICE = "classe_play/device";
    private static final String PIP = "classe_play/pip";
    private MainActivity main;
    /**
     * Set by the Result callbacks. It stays "none" while a handler is still waiting, for example
     * on the TV text dialog, and later tests read it again after confirming or cancelling.
     */
    private Object reply;

    @Before
    public void debugInstall() {
        // The app is marked debuggable, and the picture-in-picture feature is declared before any
        // activity is built. This is why isPipSupported answers true off TV.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
    }

    private void launch(boolean tv) {
        // The leanback feature is set before the activity is built, so MainActivity sees a TV or a
        // phone from the start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends a method call and gives the reply: its value, "error:<code>", "notImplemented", or "none" while pending. */
    private Object call(String channel, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // keyValues has to have an even length; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
        // Resetting the field keeps a reply from an earlier call from being mistaken for this one.
        reply = "none";
        new MethodChannel(main.getFlutterEngine().getDartExecutor().getBinaryMessenger(), channel).invokeMethod(method, args,
                new MethodChannel.Result() {
                    public void success(Object result) { reply = result; }
                    public void error(String code, String message, Object details) { reply = "error:" + code; }
                    public void notImplemented() { reply = "notImplemented"; }
                });
        // A single idle is enough for handlers that answer right away. Handlers that wait for user
        // input still leave "none".
        ShadowLooper.idleMainLooper();
        return reply;
    }

    private SharedPreferences prefs() {
        return main.getSharedPreferences("classe_play_native", Context.MODE_PRIVATE);
    }

    @Test
    public void nativeProgressFlattensNestedObjectsAndBadJsonGivesEmpty() {
        launch(false);
        // The stored array holds one object and a bare number. Only the object is expected to
        // survive, and its nested meta object comes back as a map that prints as {season=2}.
        prefs().edit().putString("native_progress", "[{\"mediaId\":\"m1\",\"positionMs\":5,\"meta\":{\"season\":2}}, 7]").commit();
        List<?> progress = (List<?>) call(PLAYER, "getNativeProgress");
        assertEquals(1, progress.size());
        assertEquals("m1", ((Map<?, ?>) progress.get(0)).get("mediaId"));
        assertEquals("{season=2}", String.valueOf(((Map<?, ?>) progress.get(0)).get("meta")));
        prefs().edit().putString("native_progress", "{broken").commit();
        // Malformed stored JSON yields an empty list, not an error reply.
        assertEquals(List.of(), call(PLAYER, "getNativeProgress"));
    }

    @Test
    public void launchNativePlayerNeedsUrlAndHandsEveryExtra() {
        launch(false);
        // A whitespace-only URL counts as missing: the reply is the missing_url error and no
        // activity is started.
        assertEquals("error:missing_url", call(PLAYER, "launchNativePlayer", "url", " ", "title", "X"));
        assertNull(shadowOf(main).getNextStartedActivity());

        assertEquals(true, call(PLAYER, "launchNativePlayer", "url", "http://h/live.m3u8", "mediaId", "42", "type", "live",
                "headersJson", "{\"User-Agent\":\"CP\"}", "epgJson", "[]", "episodeQueueJson", "[{\"id\":\"e1\"}]",
                "episodeIndex", 0, "zapEnabled", true, "zapContextJson", "{\"groups\":[]}"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NativePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://h/live.m3u8", intent.getStringExtra("extra_url"));
        // No title was passed in this call, so a default title is expected in the extra.
        assertEquals("Classe Play", intent.getStringExtra("extra_title"));
        assertEquals("{\"User-Agent\":\"CP\"}", intent.getStringExtra("extra_headers_json"));
        assertEquals("[]", intent.getStringExtra("extra_epg"));
        assertEquals("[{\"id\":\"e1\"}]", intent.getStringExtra("extra_episode_queue_json"));
        // The default of -1 makes a missing extra distinguishable from the index 0 that was
        // passed.
        assertEquals(0, intent.getIntExtra("extra_episode_index", -1));
        assertTrue(intent.getBooleanExtra("extra_zap_enabled", false));
        assertEquals("{\"groups\":[]}", intent.getStringExtra("extra_zap_context_json"));
    }

    @Test
    public void externalPlayerGetsVideoTypeAndHeaders() {
        launch(false);
        // An empty URL is reported with false, not with an error.
        assertEquals(false, call(PLAYER, "launchExternalPlayer", "url", ""));
        assertEquals(true, call(PLAYER, "launchExternalPlayer", "url", "http://h/v.mp4", "headersJson", "{\"Referer\":\"http://r\"}"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        // Valid headers JSON becomes a Bundle extra named headers, keyed by header name.
        assertEquals("http://r", ((Bundle) intent.getParcelableExtra("headers")).getString("Referer"));
        // Headers that are not JSON: the URL alone.
        assertEquals(true, call(PLAYER, "launchExternalPlayer", "url", "http://h/v.mp4", "headersJson", "nope"));
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals("http://h/v.mp4", intent.getDataString());
        assertNull(intent.getType());
    }

    @Test
    public void sportsPolicyAndProfileRules() {
        launch(false);
        // With nothing stored, the policy reads back as auto.
        assertEquals("auto", call(PLAYER, "getSportsModePolicy"));
        call(PLAYER, "setSportsProfile", "profile", "antispoiler");
        assertEquals("antispoiler", call(PLAYER, "getSportsProfile"));
        // Setting the policy to on forces the profile to stability, even though antispoiler was
        // stored just before.
        assertEquals(true, call(PLAYER, "setSportsModePolicy", "policy", "on"));
        assertEquals("on", call(PLAYER, "getSportsModePolicy"));
        assertEquals("stability", call(PLAYER, "getSportsProfile"));
        // An unrecognised policy value leaves the policy reading as auto. The reply to this call
        // is not checked.
        call(PLAYER, "setSportsModePolicy", "policy", "sometimes");
        assertEquals("auto", call(PLAYER, "getSportsModePolicy"));
        // An unknown profile is still answered with true, but it reads back as stability.
        assertEquals(true, call(PLAYER, "setSportsProfile", "profile", "turbo"));
        assertEquals("stability", call(PLAYER, "getSportsProfile"));
    }

    @Test
    public void tunablesWriteOnlyPresentKeysAndNothingOnAWrongType() {
        launch(false);
        // Each value keeps its own preference type: int, boolean, long and string. The double is
        // stored as a float, which is why the check below expects 0.12f.
        assertEquals(true, call(PLAYER, "setNativeTunables", "native_live_resilient_retry", true,
                "native_live_max_attempts", 5, "native_live_resync_threshold_ms", 9000L,
                "native_player_fill_mode", "zoom", "native_player_smart_edge_pct", 0.12));
        // This call mixes a valid int with a String where a boolean is expected. It replies false,
        // and even the valid max_attempts value of 7 is not written, so 5 remains.
        assertEquals(false, call(PLAYER, "setNativeTunables", "native_live_max_attempts", 7, "native_live_resync_enabled", "yes"));
        Map<String, ?> stored = prefs().getAll();
        assertEquals(5, stored.get("native_live_max_attempts"));
        assertEquals(true, stored.get("native_live_resilient_retry"));
        assertEquals(9000L, stored.get("native_live_resync_threshold_ms"));
        assertEquals("zoom", stored.get("native_player_fill_mode"));
        assertEquals(0.12f, stored.get("native_player_smart_edge_pct"));
        // Exactly five keys shows that keys absent from the map were not filled with defaults, and
        // that the failed call wrote nothing.
        assertEquals(5, stored.size());
    }

    @Test
    public void deviceAndPipOffTv() {
        launch(false);
        // Writing ANDROID_ID through Robolectric's settings makes getAndroidId return this known
        // value.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals(false, ((Map<?, ?>) call(DEVICE, "getDeviceProfile")).get("isTv"));
        assertEquals("a1b2", call(DEVICE, "getAndroidId"));
        assertEquals(false, call(DEVICE, "isTelevisionDevice"));
        // Off TV, the prompt replies null at once and shows no dialog.
        assertNull(call(DEVICE, "promptTvTextInput", "title", "Nome"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(true, call(PIP, "isPipSupported"));
        // Each channel answers only its own methods. A method that belongs to another channel gets
        // notImplemented.
        assertEquals("notImplemented", call(PIP, "getAndroidId"));
        assertEquals("notImplemented", call(DEVICE, "isPipSupported"));
        assertEquals("notImplemented", call(PLAYER, "bogus"));
    }

    @Test
    public void tvTextInputRepliesTypedTextAndKeepsAClearedAddress() {
        launch(true);
        assertEquals(true, call(DEVICE, "isTelevisionDevice"));
        // On TV, picture-in-picture is reported as unsupported even though the feature flag is
        // set.
        assertEquals(false, call(PIP, "isPipSupported"));

        // On TV the reply is still pending while the dialog is open; confirm then sets it to the
        // typed text.
        assertEquals("none", call(DEVICE, "promptTvTextInput", "title", "Nome", "initialValue", "abc"));
        confirm("Joao");
        assertEquals("Joao", reply);

        call(DEVICE, "promptTvTextInput", "initialValue", "http://old.example", "keyboardType", "url");
        // Confirming an empty field replies with the initial value, not an empty string.
        confirm("");
        assertEquals("http://old.example", reply);

        call(DEVICE, "promptTvTextInput", "initialValue", "x");
        // Cancelling the dialog replies with null.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNull(reply);
    }

    private void confirm(String text) {
        // The text field is found as the focused view of the dialog's window, so this relies on
        // the dialog giving its EditText focus.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().getDecorView().findFocus()).setText(text);
        // The positive button is pressed, the looper is idled so the reply is delivered, and the
        // dialog has to be closed afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveOffsetBroadcastStoresTheProfileTarget() {
        launch(false);
        // The offset given as the string "3000" with no profile goes to the antispoiler key. The
        // int 15000 is stored under the stability key because that profile is named. "soon" fails
        // to parse and writes nothing.
        main.sendBroadcast(new Intent("com.classeplay.app.SET_LIVE_OFFSET").putExtra("offset_ms", "3000"));
        main.sendBroadcast(new Intent("com.classeplay.app.SET_LIVE_OFFSET").putExtra("offset_ms", 15000).putExtra("profile", "stability"));
        main.sendBroadcast(new Intent("com.classeplay.app.SET_LIVE_OFFSET").putExtra("offset_ms", "soon"));
        // The broadcasts are delivered on the main looper, so the looper is idled before the
        // preferences are read.
        ShadowLooper.idleMainLooper();
        // A default of 0 would fail these checks if the key had not been written.
        assertEquals(3000L, prefs().getLong("native_antispoiler_live_target_offset_ms", 0));
        assertEquals(15000L, prefs().getLong("native_stability_live_target_offset_ms", 0));
    }
}
