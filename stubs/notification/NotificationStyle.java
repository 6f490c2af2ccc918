// Stand-in for androidx.core's NotificationCompat.Style.
package notification;

import notificationbuilder.BuilderHolder;

public abstract class NotificationStyle {
    /** Applies this style to the platform builder the holder carries. */
    public abstract void buildNotification(BuilderHolder builder);
}
