// Stand-in for androidx.media's NotificationCompat.MediaStyle API 34 helper.
package media;

import android.app.Notification;
import android.app.PendingIntent;

public abstract class MediaStyleApi34 {
    /** Sets the remote playback chip only when {@code show} is true; otherwise the style is unchanged. */
    public static Notification.MediaStyle configure(Notification.MediaStyle style, CharSequence deviceName, int iconResource,
            PendingIntent chipIntent, Boolean show) {
        if (show != null && show) {
            style.setRemotePlaybackInfo(deviceName, iconResource, chipIntent);
        }
        return style;
    }
}
