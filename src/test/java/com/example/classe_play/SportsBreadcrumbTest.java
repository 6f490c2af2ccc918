package com.example.classe_play;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import crash.CrashCore;
import crashlytics.CrashReporting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A played session leaves its sports-profile breadcrumbs in the crash reporter's log. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SportsBreadcrumbTest {
    @Test
    public void sessionStartIsKeptAsBreadcrumb() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("extra_url", "http://localhost:9/live/channel.m3u8");
        Robolectric.buildActivity(NativePlayerActivity.class, intent).setup();

        CrashCore core = CrashReporting.current().core;
        core.workers.commonWorker.submit(() -> { }).get();
        boolean found = false;
        for (String line : core.controller.logs) {
            found |= line.contains("sports_profile/session_start profile=stability");
        }
        assertTrue(String.valueOf(core.controller.logs), found);
    }
}
