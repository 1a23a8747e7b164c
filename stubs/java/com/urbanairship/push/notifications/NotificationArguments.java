// Stand-in for com.urbanairship.push.notifications.NotificationArguments (Airship SDK, not served here).
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {

    private final PushMessage message;

    public NotificationArguments(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
