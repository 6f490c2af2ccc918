/*
 * Plays and closes a live session, then reads the crash reporter's log lines. It checks that the
 * session left a start breadcrumb naming the stability profile and an end breadcrumb.
 */
package com.example.classe_play;

import static org.junit.Assert.assertTrue;

import android.view.View;

import crash.CrashCore;
import crashlytics.CrashReporting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.PlayerRun;
import testutil.PlaylistServer;

/** A played session leaves its sports-profile breadcrumbs in the crash reporter's log. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SportsBreadcrumbTest {
    @Test
    public void sessionStartAndEndAreKept() throws Exception {
        try (PlaylistServer server = new PlaylistServer()) {
            server.serve("/live.m3u8", 200, PlaylistServer.live());
            ActivityController<NativePlayerActivity> played = Robolectric.buildActivity(NativePlayerActivity.class,
                    PlayerRun.intent("live", server.url("/live.m3u8"))).setup();
            PlayerRun.runUntil(() -> played.get().progressBar.getVisibility() == View.GONE, 3000);
            played.pause().stop().destroy();
        }
        // The log is read after the activity is destroyed and the server is closed.
        CrashCore core = CrashReporting.current().core;
        // Submits an empty task to the common worker and blocks on it before the logs are read.
        core.workers.commonWorker.submit(() -> { }).get();
        // The joined lines also serve as the failure message.
        String logs = String.join("\n", core.controller.logs);
        assertTrue(logs, logs.contains("sports_profile/session_start profile=stability"));
        assertTrue(logs, logs.contains("sports_profile/session_end"));
    }
}
