package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Device and cartridge alerts on whatever screen is open (here the device manager):
 * priming asked for in travel mode (with "Disable"), a removed cartridge, an expired one, a set
 * mismatch, a low battery (once), the lid's chamber sheet opening and closing with the lid,
 * "not ready" while the lid is open, and a mismatch sheet closing once the set matches again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertsTest {
    @Test
    fun deviceEventsRaiseTheirAlerts() {
        val phone = Phone().toDeviceManager()
        listOf("tap travel_mode", "wait 3000", "tap cartridge_manager", "wait 700", "tap tv_cta_cartridge_1", "wait 700", "tap Prime now", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Travel mode on") && phone.screen().contains("\"Disable\""))
        listOf("tap Disable", "wait 3000").forEach { phone.act(it) }
        assertFalse(phone.act("dispenser"), phone.act("dispenser").contains("travel"))

        listOf("wait 700", "tap tv_cta_cartridge_1", "wait 700", "tap Prime now").forEach { phone.act(it) }
        phone.repeatUntil("wait 1000") { !phone.act("dispenser").contains("not primed") }
        listOf("wait 3000", "dispenser remove 2", "wait 2000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Cartridge missing"))
        listOf("dispenser insert 2 red 100 expired", "wait 2000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Cartridge expired"))
        // The cartridge manager below the alerts still follows the device after travel mode was disabled.
        phone.repeatUntil("wait 500") { phone.screen().contains("#tv_cta_cartridge_2 \"Expired\"") }
        listOf("dispenser insert 2 nude 100", "wait 2000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("dialog: CartridgeMismatchDialog"))

        listOf("dispenser battery 5", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Battery low"))
        listOf("tap OK", "wait 700", "dispenser battery 4", "wait 1500").forEach { phone.act(it) }
        assertFalse(phone.screen(), phone.screen().contains("Battery low"))

        listOf("tap Dismiss", "wait 700", "dispenser lid open").forEach { phone.act(it) }
        phone.waitFor(1000)
        assertTrue(phone.screen(), phone.screen().contains("dialog: LidOpenDialog") && phone.screen().contains("Cartridge chamber open"))
        // With the lid open the device is not ready: a command asked for now shows "Device not ready".
        var ran = false
        CommandExecutor.getInstance(phone.current!!).validateBeamConnectionAndProceed { ran = true }
        phone.act("wait 700")
        assertTrue(phone.screen(), !ran && phone.screen().contains("Device not ready"))
        listOf("tap Okay", "wait 700", "dispenser insert 2 red 100").forEach { phone.act(it) }
        phone.act("dispenser lid close")
        phone.waitFor(1000)
        assertTrue(phone.screen(), phone.screen().contains("Cartridge chamber closed"))
        phone.waitFor(4500)
        assertFalse(phone.screen(), phone.screen().contains("Cartridge chamber"))

        // A mismatch that the user mends by putting the red cartridge back closes its sheet by itself.
        listOf("dispenser insert 2 nude 100", "wait 2000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("dialog: CartridgeMismatchDialog"))
        listOf("dispenser insert 2 red 100", "wait 1500").forEach { phone.act(it) }
        phone.waitFor(4500)
        assertFalse(phone.screen(), phone.screen().contains("dialog: CartridgeMismatchDialog"))
    }
}
