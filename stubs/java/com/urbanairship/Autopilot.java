// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served here): automaticTakeOff reads the class named by
// the manifest's application meta-data "com.urbanairship.autopilot", creates it and takes off with its options.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Autopilot implements UAirship.OnReadyCallback {

    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.sharedAirship != null) return;
        Application application = (Application) context.getApplicationContext();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className == null) return;
            Autopilot autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
        } catch (Exception e) {
            Log.e("Autopilot", "Unable to load autopilot", e);
        }
    }

    @Override
    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        // This stub returns null and takeOff keeps that null as the options, whereas Airship loads
        // options from the airshipconfig.properties asset when this method returns null.
        return null;
    }
}
