/*
 * Runs one test through a successful print, its instruction dialog, and a stalled print with
 * retry, using the dispenser command both to read the cartridge state and to inject faults; each
 * long wait lets a simulated print finish.
 */
package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.utils.isFirstShadePrinted
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Print on the confirm screen dispenses on the connected device (progress, success, lower cartridge volumes),
 * the first print's dismiss shows the instructions once, and a motor stall shows its failure screen whose retry prints.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintShadeTest {
    @Test
    fun printSucceedsShowsInstructionsOnceAndAStallCanBeRetried() {
        val phone = CreateShadeTest.confirmScreen(CreateShadeTest.pairedPicker(grant = true))
        // With no argument the command returns the dispenser's state as text, compared after the
        // print to see that the cartridges changed.
        val before = phone.act("dispenser")
        phone.act("tap button_print")
        assertTrue(phone.screen(), phone.screen().contains("Printing in progress"))
        phone.act("wait 9000")
        assertTrue(phone.screen(), phone.screen().contains("Your shade is ready!"))
        assertNotEquals(before, phone.act("dispenser"))
        phone.act("tap Dismiss"); phone.act("wait 1500")
        assertTrue(phone.screen(), phone.screen().contains("DispenseInstructionDialog") && isFirstShadePrinted())
        // Back closes the instructions so the confirm screen's Print is reachable again.
        phone.act("back"); phone.act("wait 1000")

        phone.act("dispenser stall 1"); phone.act("tap button_print"); phone.act("wait 9000")
        assertTrue(phone.screen(), phone.screen().contains("The motor of cartridge [1] is blocked"))
        phone.act("tap Try again"); phone.act("wait 9000")
        assertTrue(phone.screen(), phone.screen().contains("Your shade is ready!"))
        phone.act("tap Dismiss"); phone.act("wait 1500")
        // isFirstShadePrinted is already set by the first print, so this dismiss shows no
        // instructions.
        assertFalse(phone.screen(), phone.screen().contains("DispenseInstructionDialog"))
    }
}
