/*
 * Checks, under Robolectric, that the media style extender copies the wrapped framework session
 * token and the compact action indexes into the extras of a notification built from the same
 * builder.
 */
package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import notificationbuilder.BuilderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStyleExtenderTest {
    @Test
    public void styleCarriesSessionTokenAndCompactActions() {
        Context context = RuntimeEnvironment.getApplication();
        MediaSession.Token token = new MediaSession(context, "test").getSessionToken();
        Notification.Builder builder = new Notification.Builder(context, "media")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .addAction(new Notification.Action.Builder(null, "a", null).build())
                .addAction(new Notification.Action.Builder(null, "b", null).build());
        MediaStyleExtender style = new MediaStyleExtender();
        // The compat token only wraps the framework token, and the test expects that same
        // framework token back under the media session extra.
        style.mediaSessionToken = new MediaSessionCompat.Token(token);
        // These are indexes into the builder's action list, so 1 then 0 names action "b" before
        // "a"; the array must come back in this order.
        style.compactActions = new int[] {1, 0};
        style.buildNotification(new BuilderHolder(builder));
        Notification notification = builder.build();
        assertEquals(token, notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION, MediaSession.Token.class));
        assertArrayEquals(new int[] {1, 0}, notification.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
    }
}
