package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.activities.HelpAndSupportActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Priming failures: a priming the device reports as failed (lid opened) shows the fail screen and,
 * the lid closed, the prompt again; a stalled motor shows its own fail screen, and the third stall
 * offers troubleshooting, which opens help.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimingFailTest {
    @Test
    fun failedAndStalledPrimingLeadToTroubleshooting() {
        val phone = Phone().toScan()
        phone.pairAndConfirmCartridges()
        listOf("tap tv_begin_priming", "wait 1000", "dispenser lid open", "wait 3000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("\"Priming failed\"") && phone.screen().contains("Priming failed. Check the cartridge and try again."))
        phone.act("dispenser lid close")
        phone.waitFor(3000)
        assertTrue(phone.screen(), phone.screen().contains("Prime now"))

        phone.act("dispenser stall 2")
        phone.act("tap Prime now")
        phone.waitFor(5000)
        assertTrue(phone.screen(), phone.screen().contains("The motor of cartridge [2] is blocked"))
        repeat(2) {
            phone.act("dispenser stall 2")
            phone.act("tap Try again")
            phone.waitFor(5000)
        }
        phone.act("tap Troubleshoot")
        assertTrue(phone.current is HelpAndSupportActivity)
    }
}
