package com.obsavia.loreal.PersoLips.jobs12

import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 13: in the shade picker, a known device whose link drops again and again within seconds of
 * connecting brings the connection-issue dialog on the fifth such drop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectionIssueTest {
    @Test
    fun repeatedDropsBringTheConnectionIssueDialog() {
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser on pairing", "wait 9000", "tap Okay", "wait 1000", "tap Finish", "wait 1500", "tap tv_confirm", "wait 1000",
            "tap tv_begin_priming", "wait 9000", "tap Yes", "wait 1500", "tap priming_progress_tube_0", "wait 700",
            "tap priming_progress_tube_1", "wait 700", "tap priming_progress_tube_2", "wait 700", "tap tv_action_one", "wait 3000",
            "tap tv_ok", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000",
            "tap tv_next", "wait 1000", "tap tv_next", "wait 1500", "tap Create my first shade", "wait 2000",
            "tap Allow camera access", "grant", "wait 4000", "tap Start the tour", "wait 700", "tap app_tour_camera_button_close", "wait 700"
        ).forEach { phone.act(it) }
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        repeat(5) {
            listOf("dispenser off", "wait 1500", "dispenser on", "wait 3500").forEach { phone.act(it) }
            assertTrue(phone.act("dispenser").contains("connected"))
        }
        assertFalse(phone.screen().contains("Restart the pairing of your device?"))
        phone.act("dispenser off")
        assertTrue(phone.screen(), phone.screen().contains("Restart the pairing of your device?"))
    }
}
