// Stand-in for com.urbanairship.actions.ActionValue (Airship SDK, not served here): a push action's value.
package com.urbanairship.actions;

public class ActionValue {

    private final String string;

    public ActionValue(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
