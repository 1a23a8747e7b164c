// Stand-in for com.urbanairship.messagecenter.Inbox (Airship SDK, not served here): an in-memory inbox, newest message
// first. There is no server: a host (the driver) delivers messages with deliverMessage; listeners hear of each
// delivery and of each message turning read.
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.List;

public class Inbox {

    private final List<Message> messages = new ArrayList<>();
    private final List<InboxListener> listeners = new ArrayList<>();

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (message.getMessageId().equals(messageId)) return message;
        }
        return null;
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (Message message : messages) {
            if (!message.isRead()) count++;
        }
        return count;
    }

    public synchronized void addListener(InboxListener listener) {
        listeners.add(listener);
    }

    public void deliverMessage(Message message) {
        synchronized (this) {
            message.inbox = this;
            messages.add(0, message);
        }
        notifyListeners();
    }

    void notifyListeners() {
        List<InboxListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (InboxListener listener : current) listener.onInboxUpdated();
    }
}
