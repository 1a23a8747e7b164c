/*
 * Configures the Airship push SDK at startup. Once Airship is ready, it turns on user
 * notifications, installs CustomNotificationFactory to build them, and handles deep links itself.
 * A deep link's URI path, stripped of slashes, is treated as a survey id and broadcast locally
 * under BROADCAST_ACTION_DEEP_LINK_CLICKED. createAirshipConfigOptions supplies the credentials
 * and selects production mode.
 */
package com.obsavia.loreal.PersoLips.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.decrypt

class CustomAutoPilot : Autopilot() {

    override fun onAirshipReady(airship: UAirship) {
        airship.pushManager.userNotificationsEnabled = true
        airship.pushManager.notificationProvider = CustomNotificationFactory(
            UAirship.getApplicationContext(),
            airship.airshipConfigOptions
        )
        airship.setDeepLinkListener {
            try {
                // All slashes are removed, so "/abc" and "/a/b" give "abc" and "ab". A link
                // without a path throws on !! and is caught below.
                val surveyId = Uri.parse(it).path!!.replace("/", "")
                val isIdAvailable = !surveyId.isBlank()
                if (isIdAvailable) {
                    val intent = Intent(BROADCAST_ACTION_DEEP_LINK_CLICKED)
                    intent.apply {
                        putExtra(EXTRA_AIRSHIP_SURVEY_ID, surveyId)
                    }
                    LocalBroadcastManager.getInstance(UAirship.getApplicationContext()).sendBroadcast(intent)
                }
                // Returning true tells Airship the link was handled. A blank id or any error
                // returns false, which leaves the link to default handling.
                return@setDeepLinkListener isIdAvailable
            } catch (exception: Exception) {
                return@setDeepLinkListener false
            }
        }
    }

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
            .setDevelopmentAppKey("".decrypt())
            .setDevelopmentAppSecret("".decrypt())
            .setProductionAppKey("".decrypt())
            .setProductionAppSecret("".decrypt())
            .setInProduction(true)
            .setNotificationIcon(R.mipmap.ic_launcher)
            .build()
    }
}
