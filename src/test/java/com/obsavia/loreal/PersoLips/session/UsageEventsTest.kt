/*
 * Starts the simulated phone, sends it a push, then searches every stored CBPEvent for each
 * expected event name together with the current session id.
 */
package com.obsavia.loreal.PersoLips.session

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app does records events in the store, each with the session id. */
@RunWith(RobolectricTestRunner::class)
class UsageEventsTest {
    @Test
    fun startAndAPushAreRecordedWithTheSession() {
        val phone = Phone().start()
        phone.act("push")
        val events = CBPEvent.getAllCBPEvents().map { it.appEvent }
        for (name in listOf("openingTheApp", "sessionStart", "notificationReceived")) {
            // The event name is the failure message, so a failed run says which event is missing.
            assertTrue(name, events.any { it.contains("\"$name\"") && it.contains(AppLevelData.sessionId) })
        }
    }
}
