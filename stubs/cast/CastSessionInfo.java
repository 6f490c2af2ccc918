// Stand-in for the Cast SDK's CastSession: one connection to an in-memory receiver.
package cast;

import com.google.android.gms.cast.CastDevice;

import remote.MediaClient;

public class CastSessionInfo {
    public final CastDevice device;
    public final MediaClient mediaClient;
    public final String sessionId;
    final String routeId;
    boolean connected = true;

    CastSessionInfo(String routeId, CastDevice device, String sessionId) {
        this.routeId = routeId;
        this.device = device;
        this.mediaClient = new MediaClient(device);
        this.sessionId = sessionId;
    }

    public boolean isConnected() {
        return connected;
    }
}
