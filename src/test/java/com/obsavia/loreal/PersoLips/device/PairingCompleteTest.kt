package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.activities.AskCameraPermissionActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * From sign-up through both pairing intros, pairing, priming with an extra round, to the
 * completion screen, whose first button leads on to the shade picker (through the camera gate).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingCompleteTest {
    @Test
    fun pairingPrimesAndEndsOnTheCompletionScreen() {
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700"
        ).forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Before you pair"))
        listOf("tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700").forEach { phone.act(it) }
        phone.pairAndConfirmCartridges()
        phone.act("tap tv_begin_priming")
        phone.repeatUntil("wait 500") { phone.screen().contains("\"Prime again\"") }
        phone.act("tap Prime again")
        // The extra round ends on its own question instead of staying on "Priming in progress".
        phone.repeatUntil("wait 500") { phone.screen().contains("Was the formula dispensed correctly?") }
        listOf(
            "wait 1000", "tap Yes", "wait 1500", "tap priming_progress_tube_0", "wait 700", "tap priming_progress_tube_1", "wait 700",
            "tap priming_progress_tube_2", "wait 700", "tap tv_action_one"
        ).forEach { phone.act(it) }
        phone.repeatUntil("wait 500") { phone.screen().contains("tv_priming_complete") }
        phone.repeatUntil("tap tv_ok") { phone.screen().contains("tv_next") }
        phone.repeatUntil("tap tv_next") { phone.screen().contains("DevicePairingCompleteFragment") }
        assertTrue(phone.screen(), phone.screen().contains("Discover the app"))
        phone.act("tap Create my first shade")
        assertTrue(phone.current is AskCameraPermissionActivity)
    }
}
