/*
 * Runs one long scripted session on the device manager's cartridge screen, changing the simulated
 * dispenser between steps. Waits and repeatUntil polls give the screen time to follow each device
 * event before it is read.
 */
package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The cartridge manager shows the three cartridges with set, fill, expiry and status;
 * "Calibrate" starts priming; the user-manual link opens its article; a low cartridge reads "Low"
 * and an emptied one "Empty", each opening its dialog; an expired one reads "Expired"; a cartridge
 * of another set brings up the mismatch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartridgeManagerTest {
    @Test
    fun cartridgeManagerShowsStatusesAndActsOnThem() {
        val phone = Phone().toDeviceManager()
        // Slot 3 gets a red cartridge filled to 8 before the manager opens, so it can read "Low"
        // later.
        listOf("dispenser insert 3 red 8", "wait 2000", "tap cartridge_manager").forEach { phone.act(it) }
        phone.waitFor(1000)
        var screen = phone.screen()
        // The set heading and slot 3's name both follow the red set.
        assertTrue(screen, screen.contains("\"Red Cartridge Set\"") && screen.contains("#tv_cartridge_3_name \"R3\""))
        (1..3).forEach { assertTrue(screen, screen.contains("#tv_expiry_date_$it \"Expires ") && screen.contains("#tv_cta_cartridge_$it \"Calibrate\"")) }
        // Slot 1 was never changed, so its fill still reads 100.
        assertEquals(100, CurrentDevice.getCurrentDevice()!!.firstCartridgePercentage)

        // The link opens an article titled "Cartridge sets"; back returns to the manager.
        phone.act("link Learn about colour sets")
        assertTrue(phone.screen(), phone.screen().contains("#tv_main_title \"Cartridge sets\""))
        // Before priming, each slot's action reads "Calibrate", and tapping slot 1's asks for
        // priming.
        listOf("back", "wait 700", "tap tv_cta_cartridge_1", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Cartridges priming required"))
        phone.act("tap Prime now")
        // Polls the dispenser state until it no longer reports "not primed".
        phone.repeatUntil("wait 1000") { !phone.act("dispenser").contains("not primed") }

        // After priming, slot 3's action reads "Low", matching the fill of 8 it was given.
        phone.repeatUntil("wait 500") { phone.screen().contains("#tv_cta_cartridge_3 \"Low\"") }
        listOf("wait 700", "tap tv_cta_cartridge_3", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Cartridge low"))
        // Emptying slot 3 turns its action to "Empty", which opens its own dialog.
        listOf("tap OK", "wait 700", "dispenser empty 3", "wait 2000").forEach { phone.act(it) }
        phone.repeatUntil("wait 500") { phone.screen().contains("#tv_cta_cartridge_3 \"Empty\"") }
        listOf("wait 700", "tap tv_cta_cartridge_3", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Cartridge empty"))

        // A full but expired red cartridge reads "Expired".
        listOf("dispenser insert 3 red 100 expired", "wait 2000").forEach { phone.act(it) }
        phone.repeatUntil("wait 500") { phone.screen().contains("#tv_cta_cartridge_3 \"Expired\"") }

        // A nude cartridge in the red set brings the mismatch dialog.
        listOf("dispenser insert 3 nude 100", "wait 2000").forEach { phone.act(it) }
        screen = phone.screen()
        assertTrue(screen, screen.contains("dialog: CartridgeMismatchDialog"))
        // While that dialog is up, slot 3's action is not on screen.
        assertFalse(screen, screen.contains("#tv_cta_cartridge_3"))
    }
}
