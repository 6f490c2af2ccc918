/*
 * Applies a media notification style to the platform builder inside BuilderHolder, carrying the
 * optional compact-view action indexes and session token held in its fields.
 */
package media;

import notification.NotificationStyle;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import notificationbuilder.BuilderHolder;

public final class MediaStyleExtender extends NotificationStyle {
    public MediaSessionCompat.Token mediaSessionToken;
    public int[] compactActions;

    @Override
    public final void buildNotification(BuilderHolder builder) {
        Notification.Builder notificationBuilder = builder.platformBuilder;
        // From API 34 the new style first passes through MediaStyleApi34.configure with null, 0,
        // null and FALSE; older versions use the plain style. In both cases MediaStyleHelper skips
        // a null action array or token.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            MediaStyleHelper.applyStyle(notificationBuilder, MediaStyleHelper.buildMediaStyle(MediaStyleApi34.configure(MediaStyleHelper.createMediaStyle(), null, 0, null, Boolean.FALSE), this.compactActions, this.mediaSessionToken));
            return;
        }
        MediaStyleHelper.applyStyle(notificationBuilder, MediaStyleHelper.buildMediaStyle(MediaStyleHelper.createMediaStyle(), this.compactActions, this.mediaSessionToken));
    }
}
