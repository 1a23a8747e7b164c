/*
 * Drives the save dialog by view id and visible text from the confirm screen, then checks both the
 * screen and the ShadeCollection store; the second save reuses the name to reach the duplicate
 * check.
 */
package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The confirm screen's Save stores the shade "Test" in a new collection "Mine"; the same name again is refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveShadeTest {
    @Test
    fun shadeIsSavedUnderANewCollectionAndItsNameCannotBeReused() {
        val phone = CreateShadeTest.confirmScreen(CreateShadeTest.pairedPicker(grant = true))
        // The spinner's "+ NEW COLLECTION" entry opens a name prompt (et_input_field) whose Create
        // makes the collection the save goes into.
        listOf("tap button_save_shade", "wait 1500", "type shade_name Test", "tap spinner_shade_collection", "wait 1000", "tap + NEW COLLECTION", "wait 1000",
            "type et_input_field Mine", "tap Create", "wait 1000", "tap Save to closet", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Shade saved"))
        phone.act("tap OK"); phone.act("wait 1000")
        // The shade list shows the saved name in capitals.
        assertTrue(phone.screen(), phone.screen().contains("\"TEST\""))
        assertEquals(listOf("Test"), ShadeCollection.getAllNonEmptyCollections().single { it.name == "Mine" }.shadeList.map { it.name })

        // The same name is typed again, so this save stops at the name check.
        listOf("tap button_save_shade", "wait 1500", "type shade_name Test", "tap Save to closet", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("A shade with this name already exists."))
    }
}
