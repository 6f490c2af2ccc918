// Stand-in for the Cast SDK's SessionManager: starts a session when a receiver route is selected.
package cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

import routing.RouteInfo;
import routing.RouteManager;

public class SessionTracker {
    private final Context context;
    private final boolean stopReceiverOnEnd;
    private final List<SessionListener> listeners = new ArrayList<>();
    private CastSessionInfo current;
    private int sessionCount;

    SessionTracker(Context context, boolean stopReceiverOnEnd) {
        this.context = context;
        this.stopReceiverOnEnd = stopReceiverOnEnd;
    }

    public CastSessionInfo getCurrentSession() {
        return current;
    }

    public void addListener(SessionListener listener) {
        // This has no main-thread or null check, unlike SessionManager's
        // addSessionManagerListener, which asserts the main thread and rejects a null listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    /** Ends the current session (endCurrentSession); with stopCasting the receiver stops playing. */
    public void b(boolean stopCasting) {
        // Ending a session has no main-thread check here, unlike SessionManager.endCurrentSession,
        // which asserts the main thread.
        end(stopCasting);
        RouteManager router = RouteManager.getInstance(context);
        router.selectRoute(RouteManager.getGlobal().defaultRoute);
    }

    /** A receiver route was picked: a new session on it, or the running one resumed. */
    void onRouteSelected(RouteInfo route) {
        if (!route.isReceiver()) {
            return;
        }
        if (current != null && current.routeId.equals(route.id)) {
            for (SessionListener listener : new ArrayList<>(listeners)) {
                listener.onSessionResumed(current, false);
            }
            return;
        }
        end(false);
        current = new CastSessionInfo(route.id, new CastDevice(route.name), "session-" + (++sessionCount));
        Log.i("CastReceiver", "session started on " + route.name);
        for (SessionListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(current, current.sessionId);
        }
    }

    void onRouteUnselected(RouteInfo route) {
        if (current != null && current.routeId.equals(route.id)) {
            end(false);
        }
    }

    private void end(boolean stopCasting) {
        CastSessionInfo session = current;
        if (session == null) {
            return;
        }
        current = null;
        session.connected = false;
        session.mediaClient.disconnect(stopCasting || stopReceiverOnEnd);
        Log.i("CastReceiver", "session ended on " + session.device.A);
        for (SessionListener listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
    }
}
