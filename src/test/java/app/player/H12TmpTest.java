package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.classe_play.NativePlayerActivity;
import com.example.classe_play.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import testutil.PlaylistServer;

/** Antispoiler rebuffers offer the fallback panel; accepting switches to stability, dismissing hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H12TmpTest {
    private final PlaylistServer server;

    public H12TmpTest() throws Exception {
        server = new PlaylistServer().serve("/live.m3u8", 200, PlaylistServer.live());
    }

    @After
    public void close() {
        server.close();
    }

    /** A premium antispoiler live session whose playlist starts failing after the first frame. */
    private NativePlayerActivity offered() {
        RuntimeEnvironment.getApplication().getSharedPreferences("classe_play_native", 0).edit()
                .putString("native_sports_profile", "antispoiler").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("extra_url", server.url("/live.m3u8"))
                .putExtra("extra_media_type", "live")
                .putExtra("extra_is_premium", true);
        NativePlayerActivity activity = Robolectric.buildActivity(NativePlayerActivity.class, intent).setup().get();
        await(() -> activity.hasRendered);
        View panel = activity.findViewById(R.id.np_fallback_panel);
        for (int i = 0; i < 3; i++) {
            server.serve("/live.m3u8", 500, "");
            await(() -> activity.player.getPlaybackState() == 2);
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            await(() -> activity.player.getPlaybackState() == 3);
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(logged("sports_profile/auto_fallback_offered from=antispoiler,to=stability,rebuffers_30s=3"));
        return activity;
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void tvBackAndTimeout() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        NativePlayerActivity activity = offered();
        System.out.println("DBG focus " + activity.findViewById(R.id.fallback_switch).isFocused());
        activity.dispatchKeyEvent(new android.view.KeyEvent(0, 4));
        System.out.println("DBG after down " + activity.findViewById(R.id.np_fallback_panel).getVisibility() + " finishing=" + activity.isFinishing());
        activity.dispatchKeyEvent(new android.view.KeyEvent(1, 4));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        System.out.println("DBG after up " + activity.findViewById(R.id.np_fallback_panel).getVisibility() + " " + logged("trigger=user_back"));
    }

    @Test
    public void timeout() {
        NativePlayerActivity activity = offered();
        ShadowLooper.idleMainLooper(12500, TimeUnit.MILLISECONDS);
        System.out.println("DBG timeout " + activity.findViewById(R.id.np_fallback_panel).getVisibility() + " " + logged("trigger=auto_timeout"));
    }
}
