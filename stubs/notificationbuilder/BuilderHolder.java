// Stand-in for androidx.core's NotificationBuilderWithBuilderAccessor.
package notificationbuilder;

import android.app.Notification;

public final class BuilderHolder {
    public final Notification.Builder platformBuilder;

    public BuilderHolder(Notification.Builder platformBuilder) {
        this.platformBuilder = platformBuilder;
    }
}
