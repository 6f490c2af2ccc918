/*
 * Thin static wrappers around Notification.MediaStyle that create a style, fill it with compact
 * actions and a session token, and set it on a builder. buildMediaStyle changes and returns the
 * same style instance it is given.
 */
package media;

import android.app.Notification;
import android.app.Notification.MediaStyle;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleHelper {
    public static MediaStyle buildMediaStyle(MediaStyle mediaStyle, int[] compactActions, MediaSessionCompat.Token sessionToken) {
        if(compactActions != null) {
            setCompactActions(mediaStyle, compactActions);
        }
        if(sessionToken != null) {
            // The compat token's y field is cast to the platform MediaSession.Token; a value of
            // any other type throws ClassCastException.
            attachSession(mediaStyle, ((MediaSession.Token)sessionToken.y));
        }
        return mediaStyle;
    }

    public static void setCompactActions(MediaStyle style, int... actions) {
        // Values are indexes of actions already added to the notification builder, not action
        // identifiers.
        style.setShowActionsInCompactView(actions);
    }

    public static void attachSession(MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void applyStyle(Notification.Builder builder, MediaStyle style) {
        builder.setStyle(style);
    }

    public static MediaStyle createMediaStyle() {
        return new MediaStyle();
    }
}
