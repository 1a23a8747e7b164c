// Stand-in for com.urbanairship.messagecenter.InboxListener (Airship SDK, not served here).
package com.urbanairship.messagecenter;

public interface InboxListener {
    void onInboxUpdated();
}
