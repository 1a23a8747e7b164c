/*
 * Pairs a new dispenser and confirms, through the simulated dispenser's state, that its cartridges
 * start unprimed. It then taps Begin priming, which must open PrimingStartDialog first, and waits
 * for the wipe step. Finally it checks that the same state no longer reports any unprimed
 * cartridge.
 */
package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** After pairing, "Begin priming" primes the three new cartridges on the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimingTest {
    @Test
    fun beginPrimingPrimesTheNewCartridges() {
        val phone = Phone().toScan()
        phone.pairAndConfirmCartridges()
        assertTrue(phone.act("dispenser").contains("not primed"))
        phone.act("tap tv_begin_priming")
        assertTrue(phone.screen(), phone.screen().contains("PrimingStartDialog"))
        phone.repeatUntil("wait 500") { phone.screen().contains("Wipe the excess formula") }
        assertFalse(phone.act("dispenser").contains("not primed"))
    }
}
