// Stand-in for the Cast SDK's MediaLoadRequestData.
package castmeta;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

public class LoadRequestData {
    public final MediaInfo mediaInfo;
    public final Boolean autoplay;
    public final long startPosition;
    public final double playbackRate;

    public LoadRequestData(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long startPosition,
            double playbackRate, long[] activeTrackIds, JSONObject customData, String credentials,
            String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        // Only four of the arguments are kept, whereas MediaLoadRequestData also holds the queue
        // data, active track ids, custom data and credentials.
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.startPosition = startPosition;
        this.playbackRate = playbackRate;
    }
}
