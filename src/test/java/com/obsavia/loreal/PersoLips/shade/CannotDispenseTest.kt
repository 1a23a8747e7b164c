/*
 * Reaches the confirm screen of a paired dispenser with red cartridges through CreateShadeTest's
 * helpers, then drives the simulated dispenser and reads the screen text.
 */
package com.obsavia.loreal.PersoLips.shade

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A known device whose cartridges can't make the shade brings the "unable to dispense" dialog and customer care. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CannotDispenseTest {
    @Test
    fun theKnownDeviceCannotRetryWithEmptyCartridgesAndOffersCustomerCare() {
        val phone = CreateShadeTest.confirmScreen(CreateShadeTest.pairedPicker(grant = true))
        // The stall fails the first print onto its Try again screen; emptying every cartridge
        // before the retry makes that retry meet the cartridge check instead.
        listOf("dispenser stall 1", "tap button_print", "wait 9000", "dispenser empty all", "wait 3000", "tap Try again", "wait 3000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("cannot dispense this shade with the cartridges inserted"))
        phone.act("tap Contact customer care"); phone.act("wait 1500")
        assertTrue(phone.screen(), phone.screen().contains("CustomerCareFragment"))
    }
}
