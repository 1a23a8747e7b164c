// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served here): the settings the app makes; no push
// service: a host (the driver) delivers a push with deliverPush, which posts the notification that the app's provider
// builds, as Airship does on a push's arrival.
package com.urbanairship.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

public class PushManager {

    private boolean userNotificationsEnabled;
    private AirshipNotificationProvider notificationProvider;
    private int notificationId;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public AirshipNotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(AirshipNotificationProvider provider) {
        notificationProvider = provider;
    }

    public void deliverPush(Context context, PushMessage message) {
        NotificationManagerCompat.from(context).notify(++notificationId, notificationProvider.onCreateNotification(context, new NotificationArguments(message)));
    }
}
