// Stand-in for com.urbanairship.messagecenter.MessageCenter (Airship SDK, not served here): one shared message
// center holding the in-memory inbox.
package com.urbanairship.messagecenter;

public class MessageCenter {

    public interface OnShowMessageCenterListener {
        boolean onShowMessageCenter(String messageId);
    }

    private static final MessageCenter shared = new MessageCenter();

    private final Inbox inbox = new Inbox();
    private OnShowMessageCenterListener onShowMessageCenterListener;

    public static MessageCenter shared() {
        return shared;
    }

    public Inbox getInbox() {
        return inbox;
    }

    public void setOnShowMessageCenterListener(OnShowMessageCenterListener listener) {
        onShowMessageCenterListener = listener;
    }
}
