/*
 * Starts the simulated phone, sends it home and back, and reads the session id and background flag
 * from AppLevelData and the recorded events from the CBPEvent store.
 */
package com.obsavia.loreal.PersoLips.session

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Leaving the app ends the session; coming back starts a new one. */
@RunWith(RobolectricTestRunner::class)
class BackgroundForegroundTest {
    @Test
    fun backgroundEndsTheSessionAndForegroundStartsANewOne() {
        val phone = Phone().start()
        phone.waitFor(2500)
        // Taken before going home, since resume replaces the id and the end event must carry this
        // one.
        val first = AppLevelData.sessionId
        phone.act("home")
        phone.waitFor(1000)
        assertTrue(AppLevelData.isAppBackgrounded)
        // The quotes make the match hit the event name itself rather than any longer text that
        // contains it.
        assertTrue(CBPEvent.getAllCBPEvents().any { it.appEvent.contains("\"endSession\"") && it.appEvent.contains(first) })
        phone.act("resume")
        assertFalse(AppLevelData.isAppBackgrounded)
        assertNotEquals(first, AppLevelData.sessionId)
    }
}
