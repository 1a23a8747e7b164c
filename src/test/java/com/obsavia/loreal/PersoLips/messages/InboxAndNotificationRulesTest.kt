/*
 * Checks, without driving any screens, the rules the app adds around the push and message-center
 * library. These cover AccountViewModel's inbox feed and unread count, the deep-link listener that
 * broadcasts survey ids, and the survey id the notification provider puts into a notification's
 * tap intent. They also cover where NotificationTransparentActivity sends a tap depending on
 * sign-in, and what logOut resets. Autopilot.automaticTakeOff starts the library where it is
 * needed, and idling the main looper lets posted work run before values are read.
 */
package com.obsavia.loreal.PersoLips.messages

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obsavia.loreal.PersoLips.activities.CustomMessageCenterActivity
import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.activities.NotificationTransparentActivity
import com.obsavia.loreal.PersoLips.activities.SignUpActivity
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled
import com.obsavia.loreal.PersoLips.utils.logOut
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import com.obsavia.loreal.PersoLips.utils.setSkinClearing
import com.obsavia.loreal.PersoLips.viewmodels.AccountViewModel
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionValue
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.NotificationArguments
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules of the inbox feed, the deep-link listener, the notification's route, log-out. */
@RunWith(RobolectricTestRunner::class)
class InboxAndNotificationRulesTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun accountViewModelPostsEachInboxChangeAndCountsUnread() {
        val model = AccountViewModel(app)
        // Called before the message is delivered, so the delivery is a change the model can pick
        // up.
        model.addMessagesUpdate()
        val inbox = MessageCenter.shared().inbox
        // The count before delivery is kept so the check is relative, and messages already in the
        // shared inbox do not matter.
        val before = inbox.unreadCount
        // A nano-time id keeps this message distinct from any earlier one in the shared inbox.
        val message = Message("m-${System.nanoTime()}", "Hello", "Body", Date(), Bundle())
        inbox.deliverMessage(message)
        // Idling the main looper runs the posted update before the live data value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.messagesLiveData.value!!.contains(message))
        assertEquals(before + 1, model.getUnreadMessageCount())
        message.markRead()
        // Marking the message read brings the count back to its starting value.
        assertEquals(before, model.getUnreadMessageCount())
    }

    @Test
    fun deepLinkListenerBroadcastsOnlyASurveyId() {
        // Takes the library off so that UAirship.shared() can be used to reach the deep-link
        // listener.
        Autopilot.automaticTakeOff(app)
        val ids = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                ids += intent?.getStringExtra("extra_survey_id")
            }
        }, IntentFilter("deepLinkClicked"))
        val listener = UAirship.shared().deepLinkListener
        assertTrue(listener.onDeepLink("perso://survey/s42"))
        // A survey link without an id is refused: it returns false and broadcasts nothing, so s42
        // is the only id heard.
        assertFalse(listener.onDeepLink("perso://survey"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("s42"), ids)
    }

    @Test
    fun notificationCarriesTheSurveyIdOfEitherDeepLinkAction() {
        Autopilot.automaticTakeOff(app)
        val provider = UAirship.shared().pushManager.notificationProvider
        fun surveyIdOf(actions: Map<String, ActionValue>): String? {
            val notification = provider.onCreateNotification(app, NotificationArguments(PushMessage(actions)))
            // The survey id is read from the intent saved inside the notification's content
            // PendingIntent.
            return shadowOf(notification.contentIntent).savedIntent.getStringExtra("extra_survey_id")
        }
        assertEquals("s7", surveyIdOf(mapOf("deep_link_action" to ActionValue("perso://survey/s7"))))
        // With no deep-link action there is no survey id.
        assertNull(surveyIdOf(emptyMap()))
    }

    @Test
    fun tapRoutesBySignInAndSurveyId() {
        fun routeOf(surveyId: String?): Intent {
            // Creating the activity is enough to run its routing, and the started intent is then
            // taken from the application's shadow.
            Robolectric.buildActivity(NotificationTransparentActivity::class.java, NotificationTransparentActivity.getIntent(app, surveyId)).create()
            return shadowOf(app).nextStartedActivity
        }
        // When not signed in, the tap goes to sign-up, and the survey id is kept under
        // extra_survey_id.
        val signUp = routeOf("s8")
        assertEquals(SignUpActivity::class.java.name, signUp.component!!.className)
        assertEquals("s8", signUp.getStringExtra("extra_survey_id"))
        setSignInDone(true)
        // When signed in with an id, the tap opens the message center, with the id under a
        // different key, surveyId.
        val survey = routeOf("s9")
        assertEquals(CustomMessageCenterActivity::class.java.name, survey.component!!.className)
        assertEquals("s9", survey.getStringExtra("surveyId"))
        // When signed in with no id, the tap opens home and asks for the account tab.
        val home = routeOf(null)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("extraShowAccountTab", false))
    }

    @Test
    fun logOutClearsRegionAndSkinClearingSetting() {
        setSelectedRegion(Region.FRANCE)
        setSkinClearing(false)
        logOut()
        assertNull(getSelectedRegion())
        // Skin clearing comes back enabled after log-out, despite the false set above, and the
        // region is cleared.
        assertTrue(isSkinClearingEnabled())
    }
}
