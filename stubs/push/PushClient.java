// Stand-in for the Firebase Messaging client: keeps and logs what it is dispatched (no service).
package push;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushClient {
    public final List<PushPair> dispatched = new ArrayList<>();

    public synchronized void dispatch(Object first, Object second) {
        dispatched.add(new PushPair(first, second));
        Log.i("FirebaseMessaging", "dispatch " + first + " " + second);
    }
}
