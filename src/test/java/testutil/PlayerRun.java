package testutil;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.example.classe_play.MainActivity;
import com.example.classe_play.NativePlayerActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the player screen as the app does: intents in, the clock and the playback thread running. */
public final class PlayerRun {
    private PlayerRun() {
    }

    public static Intent intent(String type, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("extra_url", url).putExtra("extra_media_type", type)
                .putExtra("extra_media_id", type + "-1").putExtra("extra_title", "Teste");
    }

    /** Runs the main looper in 100 ms steps of the clock, with time for the playback thread, until done or maxMs. */
    public static void runUntil(BooleanSupplier done, long maxMs) {
        run(done, maxMs, 10);
    }

    /** As runUntil, with 50 ms for the playback thread at each step; says whether done came. */
    public static boolean await(BooleanSupplier done, long maxMs) {
        run(done, maxMs, 50);
        return done.getAsBoolean();
    }

    private static void run(BooleanSupplier done, long maxMs, long sleepMs) {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 100) {
            try {
                Thread.sleep(sleepMs);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
        }
    }

    /** Every status message the screen sets from now on, in order. */
    public static List<String> messages(NativePlayerActivity activity) {
        List<String> messages = new ArrayList<>();
        activity.statusMessage.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                messages.add(s.toString());
            }
        });
        return messages;
    }

    /** Whether the player screen has logged a line holding text. */
    public static boolean logged(String text) {
        return ShadowLog.getLogsForTag("NativePlayerActivity").stream().anyMatch(l -> l.msg.contains(text));
    }

    public static String status(NativePlayerActivity activity) {
        return activity.statusTitle.getText() + " | " + activity.statusMessage.getText();
    }

    /** The status titles shown one after the other until done. */
    public static List<String> titles(NativePlayerActivity activity, BooleanSupplier done, long maxMs) {
        List<String> seen = new ArrayList<>();
        runUntil(() -> {
            String title = activity.statusTitle.getText().toString();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(title)) {
                seen.add(title);
            }
            return done.getAsBoolean();
        }, maxMs);
        return seen;
    }

    /** Calls a method of the native player channel through the Flutter host's messenger and gives the reply. */
    public static Object call(String method) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[] reply = new Object[1];
        new MethodChannel(main.getFlutterEngine().getDartExecutor().getBinaryMessenger(), "classe_play/native_player")
                .invokeMethod(method, null, new MethodChannel.Result() {
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    public void error(String code, String message, Object details) {
                        reply[0] = code;
                    }

                    public void notImplemented() {
                    }
                });
        ShadowLooper.idleMainLooper();
        return reply[0];
    }
}
