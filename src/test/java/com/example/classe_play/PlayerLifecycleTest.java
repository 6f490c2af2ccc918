/*
 * Starts the player the way the Dart side does, by invoking launchNativePlayer on the
 * classe_play/native_player channel of MainActivity's Flutter engine. NativePlayerActivity is then
 * built from the intent that MainActivity started. The activity is driven through resume, stop,
 * restart and destroy, and at each stage its dump text is checked for the created, resumed and
 * stopped flags. dump collects that text into a string.
 */
package com.example.classe_play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import io.flutter.plugin.common.MethodChannel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** The player opened by launchNativePlayer goes through its whole lifecycle, and dump tells its state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerLifecycleTest {
    @Test
    public void launchedPlayerGoesThroughItsLifecycle() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The null callback means the channel reply is ignored; the started intent is checked
            // instead.
            new MethodChannel(main.getFlutterEngine().getDartExecutor().getBinaryMessenger(),
                    "classe_play/native_player").invokeMethod("launchNativePlayer",
                    Map.of("url", server.url("/live.m3u8"), "type", "live", "title", "Canal"), null);
            // Gives the channel call time to reach its handler and start the activity.
            PlayerRun.runUntil(() -> false, 100);
            // Robolectric records a started intent instead of launching it, so the activity is
            // built from that intent by hand.
            Intent intent = shadowOf(main).getNextStartedActivity();
            ActivityController<NativePlayerActivity> controller = Robolectric.buildActivity(NativePlayerActivity.class, intent).setup();
            NativePlayerActivity activity = controller.get();
            PlayerRun.runUntil(() -> activity.progressBar.getVisibility() == View.GONE, 3000);
            // The dump text doubles as the failure message, so a failing check shows the whole
            // state.
            assertTrue(dump(activity), dump(activity).contains("mCreated=true mResumed=true mStopped=false"));
            controller.pause().stop();
            assertTrue(dump(activity), dump(activity).contains("mCreated=true mResumed=false mStopped=true"));
            controller.restart().resume();
            // Lets work posted on restart and resume run before the state is read again.
            PlayerRun.runUntil(() -> false, 500);
            assertTrue(dump(activity), dump(activity).contains("mCreated=true mResumed=true mStopped=false"));
            controller.pause().stop().destroy();
            // Lets work posted during destroy run before isDestroyed is checked.
            PlayerRun.runUntil(() -> false, 200);
            assertTrue(activity.isDestroyed());
        }
    }

    private static String dump(NativePlayerActivity activity) {
        StringWriter out = new StringWriter();
        // Passes an empty prefix and a null descriptor and null arguments; the output goes into
        // the StringWriter.
        activity.dump("", null, new PrintWriter(out), null);
        return out.toString();
    }
}
