/*
 * Extends Airship's default notification building so every push opens
 * NotificationTransparentActivity. For each notification, it reads the deep link URL from the "^d"
 * or "deep_link_action" action and turns the path into a survey id. It then wraps the activity
 * intent in a one-shot PendingIntent with a rotating request code and records a
 * notificationReceived event.
 */
package com.obsavia.loreal.PersoLips.utils

import android.app.PendingIntent
import android.content.Context
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments
import com.obsavia.loreal.PersoLips.activities.NotificationTransparentActivity
import com.obsavia.loreal.PersoLips.models.createEvent

import java.util.concurrent.atomic.AtomicInteger

class CustomNotificationFactory(
    context: Context,
    configOptions: AirshipConfigOptions
) :
    AirshipNotificationProvider(context, configOptions) {


    companion object {
        private const val NOTIFICATION_AND_REQUEST_CODE_LIMIT = 1000
    }

    /**
     * getAndUpdate returns the old value, so codes run 0, 1, … 1000 and then restart at 0, giving
     * 1001 distinct codes. Different codes keep Android from treating two notifications'
     * PendingIntents as the same one.
     */
    private val pendingIntentRequestCode = AtomicInteger(0)

    private fun getPendingIntentRequestCode(): Int {
        return  pendingIntentRequestCode.getAndUpdate {
                    if (it >= NOTIFICATION_AND_REQUEST_CODE_LIMIT) 0 else it + 1
                }
    }

    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        val extendedBuilder = super.onExtendBuilder(context, builder, arguments)

        //Get airship survey id
        var surveyId: String? = null
        try {
            val urlObject = arguments.message.actions["^d"] as ActionValue?
            val url = urlObject?.string ?: (arguments.message.actions["deep_link_action"] as ActionValue?)?.string
            // A missing URL makes Uri.parse throw, and a URL without a path gives null. Both leave
            // surveyId null, which is still passed to the activity intent.
            surveyId = Uri.parse(url).path?.replace("/", "")
        } catch (exception: Exception) {
            surveyId = null
        }

        //Intent
        val intent = NotificationTransparentActivity.getIntent(context, surveyId)
        val contentIntent = PendingIntent.getActivity(
            context,
            getPendingIntentRequestCode(),
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        extendedBuilder.setContentIntent(contentIntent)
        createEvent(
            true,
            "notificationReceived",
            valueInBoolean = true
        )
        return extendedBuilder
    }
}
