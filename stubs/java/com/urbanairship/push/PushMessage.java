// Stand-in for com.urbanairship.push.PushMessage (Airship SDK, not served here): a push's actions.
package com.urbanairship.push;

import com.urbanairship.actions.ActionValue;

import java.util.Map;

public class PushMessage {

    private final Map<String, ActionValue> actions;

    public PushMessage(Map<String, ActionValue> actions) {
        this.actions = actions;
    }

    public Map<String, ActionValue> getActions() {
        return actions;
    }
}
