package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * In the shade picker, a known device whose link drops again and again within seconds of
 * connecting brings the connection-issue dialog on the fifth such drop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectionIssueTest {
    @Test
    fun repeatedDropsBringTheConnectionIssueDialog() {
        val phone = Phone().toPicker()
        listOf("tap Start the tour", "wait 700", "tap app_tour_camera_button_close", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        repeat(5) {
            listOf("dispenser off", "wait 1500", "dispenser on").forEach { phone.act(it) }
            phone.repeatUntil("wait 500") { phone.act("dispenser").contains("connected") }
            phone.waitFor(1500)
        }
        assertFalse(phone.screen().contains("Restart the pairing of your device?"))
        phone.act("dispenser off")
        assertTrue(phone.screen(), phone.screen().contains("Restart the pairing of your device?"))
    }
}
