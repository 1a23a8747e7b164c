// Stand-in for com.urbanairship.messagecenter.Message (Airship SDK, not served here): a message center message with
// the fields the app reads; body is the text that MessageFragment shows (the real message is an HTML page).
package com.urbanairship.messagecenter;

import android.os.Bundle;

import java.util.Date;

public class Message {

    private final String messageId;
    private final String title;
    private final String body;
    private final Date sentDate;
    private final Bundle extras;
    private boolean read;
    Inbox inbox;

    public Message(String messageId, String title, String body, Date sentDate, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.sentDate = sentDate;
        this.extras = extras;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        if (read) return;
        read = true;
        if (inbox != null) inbox.notifyListeners();
    }
}
