package com.obsavia.loreal.PersoLips.messages

import android.app.NotificationManager
import android.content.Context
import com.obsavia.loreal.PersoLips.activities.NotificationTransparentActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push with a survey link posts a notification whose tap opens NotificationTransparentActivity with the
 * survey id. (Each route from there ends at a hidden network address: sign-up's API, the survey API or HomeViewModel.)
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    @Test
    fun pushPostsANotificationThatOpensTheRouterWithTheSurveyId() {
        val phone = Phone().start()
        phone.waitFor(2500)
        phone.act("push perso://survey/abc123")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(NotificationTransparentActivity::class.java.name, tap.component!!.className)
        assertEquals("abc123", tap.getStringExtra("extra_survey_id"))
    }
}
