// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served here): the settings the app makes; no push
// service.
package com.urbanairship.push;

import com.urbanairship.push.notifications.AirshipNotificationProvider;

public class PushManager {

    private boolean userNotificationsEnabled;
    private AirshipNotificationProvider notificationProvider;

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
}
