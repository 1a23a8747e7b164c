package com.obsavia.loreal.PersoLips.jobs12

import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 12: after pairing, "Begin priming" primes the three new cartridges on the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimingTest {
    @Test
    fun beginPrimingPrimesTheNewCartridges() {
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser on pairing", "wait 9000", "tap Okay", "wait 1000", "tap Finish", "wait 1000", "tap tv_confirm", "wait 1000"
        ).forEach { phone.act(it) }
        assertTrue(phone.act("dispenser").contains("not primed"))
        phone.act("tap tv_begin_priming")
        assertTrue(phone.screen(), phone.screen().contains("PrimingStartDialog"))
        phone.waitFor(9000)
        assertFalse(phone.act("dispenser").contains("not primed"))
        assertTrue(phone.screen(), phone.screen().contains("Wipe the excess formula"))
    }
}
