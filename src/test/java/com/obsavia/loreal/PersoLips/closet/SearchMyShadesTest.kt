/*
 * Drives the shade picker through a scripted Phone to the closet search. searchFor is shared:
 * ShadeDetailTest imports it to reach the same result list.
 */
package com.obsavia.loreal.PersoLips.closet

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toPicker
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The picker's Search lists the saved shades whose names hold the typed text, sorted by name. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchMyShadesTest {
    companion object {
        internal fun searchFor(text: String): Phone {
            val phone = Phone().toPicker(redSet = true)
            // Leaves the picker with back, opens search and types into its bar; each wait gives
            // the screen time to settle before the next step.
            listOf("back", "wait 1000", "tap button_search", "wait 1500", "type search_closet_search_bar $text", "wait 1500").forEach { phone.act(it) }
            return phone
        }
    }

    @Test
    fun typedTextListsTheMatchingSavedShadesSortedByName() {
        // "ru" matches Rust and Brunette but not Coral, so the match ignores case.
        listOf("Rust", "Coral", "Brunette").forEach { Shade.saveShade(Shade(name = it, shadeColorHex = "#C0231B", colorUniverse = "red")) }
        val screen = searchFor("ru").screen()
        assertTrue(screen, screen.contains("results for \"ru\""))
        assertFalse(screen, screen.contains("Coral"))
        // Brunette must appear, and before Rust, which shows the results are sorted by name.
        assertTrue(screen, screen.indexOf("Brunette") in 0 until screen.indexOf("Rust"))
    }
}
