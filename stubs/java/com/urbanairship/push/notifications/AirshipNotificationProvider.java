// Stand-in for com.urbanairship.push.notifications.AirshipNotificationProvider (Airship SDK, not served here): the
// base whose onExtendBuilder the app overrides; it returns the builder as it is. onCreateNotification builds a plain
// notification with the configured icon and hands its builder to onExtendBuilder.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider {

    private final AirshipConfigOptions configOptions;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.urbanairship.default")
                .setSmallIcon(configOptions.notificationIcon)
                .setAutoCancel(true);
        return onExtendBuilder(context, builder, arguments).build();
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return builder;
    }
}
