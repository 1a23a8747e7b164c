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
 * Job 12: after pairing, new cartridges inserted while the shade picker is open bring the priming
 * prompt, and "Prime now" moves it on to the progress screen and primes all three.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimingPromptTest {
    @Test
    fun newCartridgesArePrimedFromThePrompt() {
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser on pairing", "wait 9000", "tap Okay", "wait 1000", "tap Finish", "wait 1500", "tap tv_confirm", "wait 1000",
            "tap tv_begin_priming", "wait 9000", "tap Yes", "wait 1500", "tap priming_progress_tube_0", "wait 700",
            "tap priming_progress_tube_1", "wait 700", "tap priming_progress_tube_2", "wait 700", "tap tv_action_one", "wait 3000",
            "tap tv_ok", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000",
            "tap tv_next", "wait 1000", "tap tv_next", "wait 1500", "tap Create my first shade", "wait 2000",
            "tap Allow camera access", "grant", "wait 4000"
        ).forEach { phone.act(it) }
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
