// The start: a short host that does only what Android and the Flutter engine would do, driven by
// a script file (README, "The start"). It runs one Robolectric-hosted method through JUnitCore;
// the script path travels as a system property, because the sandbox has its own statics.
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.classe_play.MainActivity;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each script line is one command word plus an argument rest; commands act on the activity stack
 * and print their results as lines that start with the command's topic, so the output can be
 * compared between runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostRun {
    /**
     * The JVM exits with 0 only when the single test method finished without a failure; errors
     * inside script commands are printed by the run loop and do not fail it.
     */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("script", args[0]);
        Result r = new JUnitCore().run(HostRun.class);
        r.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers of the started activities, oldest first; the last one is the foreground activity
     * that current() returns and that finish, back and leave act on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Per log tag, how many entries earlier log commands already printed, so each log command
     * prints only the entries added since.
     */
    private final Map<String, Integer> logsShown = new HashMap<>();
    /**
     * The launched MainActivity, whose Flutter engine carries the call and message channels; it is
     * set only by launch, so those commands need a launch first.
     */
    private MainActivity host;

    @Test
    public void run() throws Exception {
        // Blank lines and lines starting with # are skipped; the first space splits the command
        // word from its argument, so "call a b {}" gives "call" and "a b {}".
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split(" ", 2);
            String rest = p.length > 1 ? p[1].trim() : "";
            try {
                // Every command is followed by idle(), so posted work and any activity that
                // finished are settled before the next line; a throwing command prints an error
                // line and the script goes on.
                command(p[0], rest);
                idle();
            } catch (Throwable e) {
                System.out.println("error " + line + ": " + e);
            }
        }
    }

    private void command(String cmd, String rest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (cmd) {
            case "device":
                // Any argument other than tv leaves the device as it is.
                if (rest.equals("tv")) {
                    RuntimeEnvironment.setQualifiers("+television");
                    shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
                    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
                }
                break;
            case "launch":
                // A debug install of a phone or TV that supports picture-in-picture.
                app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
                // setup() drives the activity through create, start and resume, as a launcher tap
                // would.
                shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
                ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
                host = c.get();
                stack.add(c);
                break;
            case "call": {
                // The argument is channel, method and an optional JSON object, e.g. "x.y go
                // {"n":1}"; without the object the call gets an empty map.
                String[] a = rest.split(" ", 3);
                String method = a[1];
                boolean[] done = new boolean[1];
                // The JSON is turned into maps, lists and plain values first, since the channel's
                // codec encodes those and not org.json types.
                new MethodChannel(messenger(), a[0]).invokeMethod(method, toJava(new JSONObject(a.length > 2 ? a[2] : "{}")),
                        new MethodChannel.Result() {
                            public void success(Object v) { print(done, "reply " + method + " success " + json(v)); }
                            public void error(String code, String msg, Object d) { print(done, "reply " + method + " error " + code + " " + msg); }
                            public void notImplemented() { print(done, "reply " + method + " notImplemented"); }
                        });
                // The flag is set by whichever reply callback runs, which ends the wait early.
                awaitReply(done);
                break;
            }
            case "message": {
                String[] a = rest.split(" ", 2);
                boolean[] done = new boolean[1];
                // The argument is channel name and an optional JSON array, sent as a List; a
                // missing array sends an empty one.
                new BasicMessageChannel(messenger(), a[0]).send(toJava(new JSONArray(a.length > 1 ? a[1] : "[]")),
                        v -> print(done, "reply " + a[0] + " " + json(v)));
                awaitReply(done);
                break;
            }
            case "open": {
                // The newest start wins; older ones still pending are dropped.
                Intent intent = shadowOf(current()).getNextStartedActivity();
                shadowOf(current()).clearNextStartedActivities();
                if (intent == null) {
                    System.out.println("intent none");
                } else if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                    // Only a start inside this app's own package is hosted: the one below is
                    // paused, the new one is set up, then the one below is stopped, the order
                    // Android uses when one activity covers another.
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    below.pause();
                    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.add(Robolectric.buildActivity(cls, intent).setup());
                    below.stop();
                } else {
                    // Starts to other apps are only printed with action, data, type and extras,
                    // since no other app runs here.
                    System.out.println("intent " + intent.getAction() + " " + intent.getData() + " " + intent.getType() + " " + json(intent.getExtras()));
                }
                break;
            }
            case "click": {
                View v = null;
                for (View root : roots()) {
                    // The id name is looked up first in the app's resources, then among Android's
                    // own ids, and the dialog root comes first, so a showing dialog wins over the
                    // activity.
                    int id = root.getResources().getIdentifier(rest, "id", app.getPackageName());
                    if (id == 0) id = root.getResources().getIdentifier(rest, "id", "android");
                    if (id != 0 && (v = root.findViewById(id)) != null) break;
                }
                if (v == null) throw new IllegalArgumentException("no view " + rest);
                v.performClick();
                break;
            }
            case "clickText": {
                TextView t = null;
                // The first visible TextView whose whole text equals the argument is taken, dialog
                // before activity.
                for (View root : roots()) if ((t = findText(root, rest)) != null) break;
                if (t == null) throw new IllegalArgumentException("no text " + rest);
                clickRow(t);
                break;
            }
            case "type": {
                View f = focused();
                if (!(f instanceof EditText)) throw new IllegalStateException("no focused text field");
                Editable e = ((EditText) f).getText();
                // Typing replaces the selection (the dialog selects all on focus), else goes in at the cursor.
                int s = Math.min(Selection.getSelectionStart(e), Selection.getSelectionEnd(e));
                int end = Math.max(Selection.getSelectionStart(e), Selection.getSelectionEnd(e));
                // With no selection at all, the typed text is appended at the end of the field.
                if (s < 0) s = end = e.length();
                e.replace(s, end, rest);
                break;
            }
            case "key": {
                // A number is taken as a raw key code; a name is looked up as a KeyEvent constant,
                // so DPAD_CENTER reads KEYCODE_DPAD_CENTER, and an unknown name throws.
                int code = rest.matches("\\d+") ? Integer.parseInt(rest) : KeyEvent.class.getField("KEYCODE_" + rest).getInt(null);
                Dialog d = dialog();
                // Each key is a press and a release, sent to a showing dialog if there is one,
                // else to the foreground activity.
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent ev = new KeyEvent(action, code);
                    if (d != null) d.dispatchKeyEvent(ev);
                    else current().dispatchKeyEvent(ev);
                }
                break;
            }
            case "back": {
                Dialog d = dialog();
                if (d != null) d.onBackPressed();
                else current().onBackPressed();
                break;
            }
            case "leave": {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                // userLeaving runs the activity's user-leave hook, and the idle lets any
                // picture-in-picture request made there be handled before the mode is checked.
                top.userLeaving();
                idle();
                // The system tells an activity that went into picture-in-picture.
                if (top.get().isInPictureInPictureMode()) top.get().onPictureInPictureModeChanged(true, top.get().getResources().getConfiguration());
                top.pause();
                // An activity in picture-in-picture stays paused and visible, so only one that is
                // not gets stopped.
                if (!top.get().isInPictureInPictureMode()) top.stop();
                break;
            }
            case "wait":
                // Looper time moves in steps of at most 100 ms with a short real sleep each, so
                // 250 advances 100, 100 and 50 ms while worker threads get time to post.
                for (long left = Long.parseLong(rest); left > 0; left -= 100) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                }
                break;
            case "cachefile": {
                String[] a = rest.split(" ", 2);
                // The first word is the file name inside the cache directory and the rest its
                // content; with no content an empty file is written.
                Files.write(new File(app.getCacheDir(), a[0]).toPath(), (a.length > 1 ? a[1] : "").getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "castdevice":
                routing.RouteManager.addReceiver(rest);
                break;
            case "broadcast": {
                String[] a = rest.split(" ", 2);
                Intent intent = new Intent(a[0]);
                JSONObject extras = new JSONObject(a.length > 1 ? a[1] : "{}");
                // Extra types follow the JSON value: Integer stays int, Long stays long, other
                // numbers become double and anything else a string, so {"n":3,"x":1.5} gives int 3
                // and double 1.5.
                for (Iterator<String> k = extras.keys(); k.hasNext(); ) {
                    String key = k.next();
                    Object v = extras.get(key);
                    if (v instanceof Integer) intent.putExtra(key, (Integer) v);
                    else if (v instanceof Long) intent.putExtra(key, (Long) v);
                    else if (v instanceof Number) intent.putExtra(key, ((Number) v).doubleValue());
                    else if (v instanceof Boolean) intent.putExtra(key, (Boolean) v);
                    else intent.putExtra(key, String.valueOf(v));
                }
                app.sendBroadcast(intent);
                break;
            }
            case "screen": {
                Activity a = current();
                // Prints the non-empty texts of all shown TextViews in tree order, joined by " |
                // ".
                System.out.println("screen " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts(a.getWindow().getDecorView(), new ArrayList<>())));
                Dialog d = dialog();
                if (d != null) System.out.println("screen dialog: " + String.join(" | ", texts(d.getWindow().getDecorView(), new ArrayList<>())));
                // The latest toast stays recorded, so it is printed again by later screen commands
                // until another toast replaces it.
                if (ShadowToast.getTextOfLatestToast() != null) System.out.println("screen toast: " + ShadowToast.getTextOfLatestToast());
                break;
            }
            case "prefs":
                // The TreeMap sorts the preference keys, so the printed JSON is in a stable order.
                System.out.println("prefs " + rest + " " + json(new TreeMap<>(app.getSharedPreferences(rest, Context.MODE_PRIVATE).getAll())));
                break;
            case "log": {
                List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(rest);
                for (int i = logsShown.getOrDefault(rest, 0); i < logs.size(); i++) {
                    // Log priorities run from VERBOSE 2 to ASSERT 7, so priority minus 2 indexes
                    // the letters; WARN 5 gives index 3, W, and values out of range are clamped to
                    // the ends.
                    System.out.println("log " + rest + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, logs.get(i).type - 2))) + " " + logs.get(i).msg);
                }
                logsShown.put(rest, logs.size());
                break;
            }
            case "finish":
                // The finished activity is popped and torn down by the idle() that follows this
                // command.
                current().finish();
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    private BinaryMessenger messenger() {
        return host.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * Throws while nothing is launched, so every command that needs an activity fails with an
     * error line instead of acting.
     */
    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity");
        return stack.get(stack.size() - 1).get();
    }

    private static void print(boolean[] done, String line) {
        // Flags the reply for awaitReply before printing it.
        done[0] = true;
        System.out.println(line);
    }

    /** Runs what is due on the main looper, and tears down a finished activity, showing the one below. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Pops every finishing activity from the top; the one below is restarted and resumed
        // before the old top is stopped and destroyed, as on a real back navigation.
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
            top.pause();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            top.stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives a reply that comes from a worker thread up to two seconds to arrive. */
    private void awaitReply(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 200 && !done[0]; i++) {
            // Each pass idles the main looper, since a reply may be posted there from another
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (!done[0]) Thread.sleep(10);
        }
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed still comes back as the latest one, so only a showing dialog
        // counts.
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * The dialog's root comes first, so searches by id or text prefer what the dialog shows.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private View focused() {
        Dialog d = dialog();
        View f = d != null ? d.getWindow().getDecorView().findFocus() : null;
        // Focus inside a showing dialog wins; otherwise the activity's focused view, or null.
        return f != null ? f : current().getWindow().getDecorView().findFocus();
    }

    private static TextView findText(View v, String text) {
        // Hidden views and their whole subtree are skipped, so only text the user could see
        // matches.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the list row that holds the view, or else the view or its nearest clickable ancestor. */
    private static void clickRow(View v) {
        // Walks up the parents; the first one that is an AdapterView gets an item click with the
        // row's position and id, as a tap on the row would give.
        for (View row = v; row != null; ) {
            ViewParent parent = row.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
            row = parent instanceof View ? (View) parent : null;
        }
        // Without a list, the nearest clickable view from the view upward takes the click.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private static List<String> texts(View v, List<String> out) {
        // Skips views that are not shown, with all their children.
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
        return out;
    }

    /** JSON to the values the Flutter standard codec hands to Java: Map, List, String, Boolean, Number, null. */
    private static Object toJava(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new HashMap<>();
            JSONObject o = (JSONObject) v;
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, toJava(o.get(key)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(toJava(((JSONArray) v).get(i)));
            return l;
        }
        // JSON null becomes Java null; numbers, strings and booleans pass as they are.
        return v == JSONObject.NULL ? null : v;
    }

    /** org.json escapes every slash; a JSON reader takes the plain one alike. */
    private static String json(Object v) {
        String s;
        if (v instanceof Bundle) s = bundleJson((Bundle) v).toString();
        else if (v instanceof String) s = JSONObject.quote((String) v);
        else s = String.valueOf(JSONObject.wrap(v));
        // e.g. a URI "a/b" prints as "a/b" instead of "a\/b".
        return s.replace("\\/", "/");
    }

    private static JSONObject bundleJson(Bundle b) {
        Map<String, Object> m = new TreeMap<>();
        // Keys are sorted and nested bundles become nested objects, so extras print in a stable
        // form.
        for (String k : b.keySet()) m.put(k, b.get(k) instanceof Bundle ? bundleJson((Bundle) b.get(k)) : b.get(k));
        return new JSONObject(m);
    }
}
