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
 * After pairing, new cartridges inserted while the shade picker is open bring the priming
 * prompt, and "Prime now" moves it on to the progress screen and primes all three.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimingPromptTest {
    @Test
    fun newCartridgesArePrimedFromThePrompt() {
        val phone = Phone().toPicker()
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        phone.act("dispenser insert all nude")
        phone.waitFor(3000)
        assertTrue(phone.screen(), phone.screen().contains("Cartridges 1, 2 and 3 need priming"))
        phone.act("tap Prime now")
        assertTrue(phone.screen(), phone.screen().contains("p_progress_bar") && phone.screen().contains("iv_priming_progress_tube_2"))
        phone.waitFor(5000)
        assertFalse(phone.act("dispenser").contains("not primed"))
        assertTrue(phone.screen(), phone.screen().contains("Wipe the excess formula"))
    }
}
