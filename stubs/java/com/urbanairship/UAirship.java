// Stand-in for com.urbanairship.UAirship (Airship SDK, not served here): take-off, the push manager, the config
// options and the deep-link listener; no network, no push service (a host delivers pushes through the push manager).
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    static UAirship sharedAirship;
    private static Application application;

    private final AirshipConfigOptions airshipConfigOptions;
    private final PushManager pushManager = new PushManager();
    private DeepLinkListener deepLinkListener;

    private UAirship(AirshipConfigOptions options) {
        airshipConfigOptions = options;
    }

    public static synchronized void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        if (sharedAirship != null) return;
        application = app;
        sharedAirship = new UAirship(options);
        if (readyCallback != null) readyCallback.onAirshipReady(sharedAirship);
    }

    /**
     * This stub returns null before take-off; Airship's shared() blocks until take-off completes
     * and throws IllegalStateException when takeOff was never called.
     */
    public static UAirship shared() {
        return sharedAirship;
    }

    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }
}
