// Stand-in for the Cast SDK's RemoteMediaClient: the receiver's player, kept in memory.
package remote;

import android.os.SystemClock;
import android.util.Log;

import castmeta.LoadRequestData;
import castmeta.SeekOptions;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Keeps the receiver's player state in memory and sends no Cast messages, so requests finish at
 * once and the position is worked out from the elapsed-realtime clock.
 */
public class MediaClient {
    static final String TAG = "CastReceiver";
    static final int IDLE = 1;
    static final int PLAYING = 2;
    static final int PAUSED = 3;

    private final CastDevice device;
    private boolean connected = true;
    private LoadRequestData loadRequest;
    private int state = IDLE;
    private long position;
    private long positionClock;
    private double rate = 1.0;

    public MediaClient(CastDevice device) {
        this.device = device;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public MediaInfo getMediaInfo() {
        return loadRequest == null ? null : loadRequest.mediaInfo;
    }

    /** The last load request the receiver accepted, or null. */
    public LoadRequestData getLoadRequest() {
        return loadRequest;
    }

    public boolean hasSession() {
        return connected;
    }

    /** A result that failed because there is no session (status 17). */
    public static BasePendingResult failedResult() {
        BasePendingResult result = new BasePendingResult();
        result.setResult(new l2.k_2(new Status(17)));
        return result;
    }

    /**
     * Runs the request at once on the calling thread instead of sending it to a receiver.
     */
    public static void enqueue(LoadRequest request) {
        request.run();
    }

    /** The stream position in ms, advancing with the clock while playing. */
    public long getPosition() {
        if (state != PLAYING) {
            return position;
        }
        return position + (long) ((SystemClock.elapsedRealtime() - positionClock) * rate);
    }

    /**
     * Returns nothing and drops the call when there is no session or no loaded media, whereas the
     * Cast SDK's seek gives back a pending result.
     */
    public void seek(SeekOptions options) {
        if (!connected || loadRequest == null) {
            return;
        }
        int next = options.resumeState == 1 ? PLAYING : options.resumeState == 2 ? PAUSED : state;
        moveTo(options.position, next);
        Log.i(TAG, "seek " + options.position + " on " + device.A);
    }

    /** Runs a request: kind 1 loads, 3 pauses, 4 plays. Returns the status code. */
    int execute(int kind, LoadRequestData request) {
        if (!connected) {
            return 2100;
        }
        if (kind == 1) {
            loadRequest = request;
            rate = request.playbackRate;
            MediaInfo info = request.mediaInfo;
            moveTo(request.startPosition, Boolean.FALSE.equals(request.autoplay) ? PAUSED : PLAYING);
            Log.i(TAG, "load " + info.x + " type=" + info.contentType + " stream=" + info.streamType
                    + " position=" + request.startPosition + " customData=" + info.customData + " on " + device.A);
            return 0;
        }
        if (loadRequest == null) {
            return 2100;
        }
        moveTo(getPosition(), kind == 3 ? PAUSED : PLAYING);
        Log.i(TAG, (kind == 3 ? "pause" : "play") + " at " + position + " on " + device.A);
        return 0;
    }

    /** The session ended: the client detaches, and with stopReceiver the receiver stops. */
    public void disconnect(boolean stopReceiver) {
        position = getPosition();
        connected = false;
        if (stopReceiver) {
            state = IDLE;
            Log.i(TAG, "stopped on " + device.A);
        } else {
            positionClock = SystemClock.elapsedRealtime();
        }
    }

    private void moveTo(long newPosition, int newState) {
        position = newPosition;
        positionClock = SystemClock.elapsedRealtime();
        state = newState;
    }
}
