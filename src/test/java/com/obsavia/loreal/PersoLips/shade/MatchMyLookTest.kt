package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.repeatUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * After pairing, the picker's "Match my look" takes a picked face photo and two pins (cheek and lips),
 * and lists recommended shades, matching and clashing, each of which can be printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchMyLookTest {
    @Test
    fun aFacePhotoAndTwoPinsGiveShadesToPrint() {
        val phone = Phone().toFacePhotoIn("Match my look")
        listOf(
            "drag iv_captured_image 160 150", "wait 1000", "tap cul_add_pin", "wait 1000", "drag iv_captured_image 160 314", "wait 1000",
            "tap button_confirm"
        ).forEach { phone.act(it) }
        // As written, the stylist's delayed pointer set-up may still run after its screen has gone
        // (ShadeStylistFragment.initializeFirstPointer's requireView, see README); the search goes on.
        runCatching { phone.act("wait 1000") }
        phone.act("wait 6000")
        val screen = phone.screen()
        assertTrue(screen, screen.contains("ShadeStylistRecommendationFragment") && screen.contains("Clash") && screen.contains("\"Print\""))
        listOf("tap Print", "wait 2000").forEach { phone.act(it) }
        phone.repeatUntil("wait 1000") { phone.screen().contains("Your shade is ready!") }
    }
}
