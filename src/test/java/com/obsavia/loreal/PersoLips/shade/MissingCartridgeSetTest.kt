/*
 * Reaches the picker through CreateShadeTest.pairedPicker with the red set inserted, then steps
 * through the palette and shade list by view id and checks the screen text at each stop.
 */
package com.obsavia.loreal.PersoLips.shade

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A shade of a universe whose cartridges aren't inserted shows that cartridge set to buy (MissingCartridgeFragment). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissingCartridgeSetTest {
    @Test
    fun aShadeOfAnotherUniverseShowsItsCartridgeSetToBuy() {
        val phone = CreateShadeTest.pairedPicker(grant = true)
        // The list drag between the two palette choices moves to a shade outside the inserted red
        // set, so its confirm screen's banner names the set it needs.
        listOf("back", "wait 700", "tap ll_button_palette", "wait 1000", "tap button_palette_choose", "wait 1500",
            "drag recycler_shade_list 0 40", "wait 1500", "tap button_palette_choose", "wait 1500", "tap button_confirm", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("This shade needs the Pink Cartridge Set"))
        // The banner is the tap target that opens the set's buy screen.
        phone.act("tap tv_error"); phone.act("wait 1500")
        val screen = phone.screen()
        assertTrue(screen, screen.contains("MissingCartridgeFragment") && screen.contains("Insert the Pink cartridges") && screen.contains("Buy the cartridge set"))
    }
}
