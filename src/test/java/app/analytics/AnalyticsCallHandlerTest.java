/*
 * Drives the analytics plugin through a real FlutterEngine under Robolectric. registerPlugins runs
 * the generated registrant before each test. send posts the arguments as a list on a
 * BasicMessageChannel named by the plugin's prefix plus the method, and await pumps the main
 * looper until a reply arrives. Success replies are a list holding one null, and errors are a list
 * of code, message and details. Assertions read the events, userId, userProperties, consent and
 * sessionTimeoutMs fields of the object taken from the a_3 field of FirebaseAnalytics.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The analytics plugin as the engine reaches it: registered on start, one channel per call. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnalyticsCallHandlerTest {
    /**
     * A sentinel distinct from every possible reply, including null, so that await can tell "not
     * answered yet" from a null reply such as the one expected in iosOnlyCallsAndBadArgumentsFail.
     */
    private static final Object NO_REPLY = new Object();
    /**
     * JUnit 4 builds a new test instance for each test, so each test gets its own engine.
     */
    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    private final A3_2 measurement = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a_3;

    @Before
    public void registerPlugins() {
        GeneratedPluginRegistrant.registerWith(engine);
    }

    private Object send(String method, Object... args) throws InterruptedException {
        // A one-element array lets the reply lambda store its result where this method can read
        // it.
        Object[] reply = {NO_REPLY};
        new BasicMessageChannel(engine.getDartExecutor(), AnalyticsPlugin.CHANNEL_PREFIX + method)
                .send(Arrays.asList(args), r -> reply[0] = r);
        return await(reply);
    }

    /** Runs the main looper until the reply arrives, for up to about two seconds. */
    private static Object await(Object[] reply) throws InterruptedException {
        // 200 iterations of about 10 ms give roughly two seconds. If no reply comes, NO_REPLY is
        // returned and the caller's assertion fails.
        for (int i = 0; i < 200 && reply[0] == NO_REPLY; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply[0];
    }

    /**
     * This is the success envelope, a list whose single element is null.
     */
    private static List<Object> ok() {
        return Collections.singletonList(null);
    }

    @Test
    public void callsReachAnalyticsAndReplySuccess() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "news");
        params.put("count", 3);
        Map<String, Object> event = new HashMap<>();
        event.put("eventName", "play_start");
        event.put("parameters", params);
        Map<String, Object> consent = new HashMap<>();
        consent.put("analyticsStorageConsentGranted", true);
        consent.put("adStorageConsentGranted", false);

        // Default parameters are set before logEvent, so the event checked below has to carry
        // screen=player merged with its own parameters.
        assertEquals(ok(), send("setDefaultEventParameters", Collections.singletonMap("screen", "player")));
        assertEquals(ok(), send("logEvent", event));
        assertEquals(ok(), send("setUserId", "user-7"));
        assertEquals(ok(), send("setUserProperty", "plan", "premium"));
        assertEquals(ok(), send("setConsent", consent));
        // 3_000_000_000 is beyond the int range, so it is boxed as a Long. Compare the Integer 30
        // that is expected to fail below.
        assertEquals(ok(), send("setSessionTimeoutDuration", 3_000_000_000L));

        // The expected string holds the event name followed by its merged parameters. Only the
        // most recent event is compared.
        assertEquals("play_start {channel=news, count=3, screen=player}", measurement.events.get(measurement.events.size() - 1));
        assertEquals("user-7", measurement.userId);
        assertEquals("premium", measurement.userProperties.get("plan"));
        // Boolean consent flags are expected to be translated into GRANTED and DENIED for the two
        // storage types.
        assertEquals("GRANTED", measurement.consent.get("ANALYTICS_STORAGE"));
        assertEquals("DENIED", measurement.consent.get("AD_STORAGE"));
        assertEquals(3_000_000_000L, measurement.sessionTimeoutMs);
    }

    @Test
    public void appInstanceIdIsKeptUntilReset() throws Exception {
        // The id is the first element of the success list. Calling twice without a reset has to
        // return the same value.
        Object first = ((List<?>) send("getAppInstanceId")).get(0);
        assertNotNull(first);
        assertEquals(first, ((List<?>) send("getAppInstanceId")).get(0));
        assertEquals(ok(), send("resetAnalyticsData"));
        // After resetAnalyticsData, a new id is expected.
        assertNotEquals(first, ((List<?>) send("getAppInstanceId")).get(0));
    }

    @Test
    public void iosOnlyCallsAndBadArgumentsFail() throws Exception {
        // The error reply is the code, the message and a null details element, in that order.
        assertEquals(Arrays.asList("unimplemented", "logTransaction is only available on iOS.", null),
                send("logTransaction", "tx-1"));
        // An Integer where a Long is required throws before anything is queued; the engine replies empty.
        assertNull(send("setSessionTimeoutDuration", 30));
    }

    @Test
    public void userPropertyBeforeEngineStartReportsTheError() throws Exception {
        // The handler here wraps a plugin that was never registered on an engine, so the reply is
        // the error for the uninitialized analytics property instead of a success.
        Object[] reply = {NO_REPLY};
        new AnalyticsCallHandler(new AnalyticsPlugin(), 7).k(Arrays.asList("plan", "free"), r -> reply[0] = r);
        assertEquals(Arrays.asList("firebase_analytics", "lateinit property analytics has not been initialized", null), await(reply));
    }
}
