// Stand-in for com.urbanairship.actions.DeepLinkListener (Airship SDK, not served here).
package com.urbanairship.actions;

public interface DeepLinkListener {
    boolean onDeepLink(String deepLink);
}
