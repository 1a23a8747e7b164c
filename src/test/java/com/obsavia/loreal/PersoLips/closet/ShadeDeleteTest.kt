/*
 * Opens SocialActivity as a closet shade's detail screen and calls onDelete directly. The checks
 * then read what is left of the shade and its collections back through the Shade and
 * ShadeCollection companions.
 */
package com.obsavia.loreal.PersoLips.closet

import com.obsavia.loreal.PersoLips.activities.SocialActivity
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deleting a saved shade from its detail screen (SocialActivity.onDelete). */
@RunWith(RobolectricTestRunner::class)
class ShadeDeleteTest {
    /**
     * setup() takes the activity through create, start and resume before onDelete is called on it.
     */
    private fun detailOf(shade: Shade, isRecent: Boolean) = Robolectric.buildActivity(
        SocialActivity::class.java,
        SocialActivity.getIntent(RuntimeEnvironment.getApplication(), shade, isRecentShade = isRecent, isFromShadeCloset = true)
    ).setup().get()

    @Test
    fun aRecentShadeInACollectionKeepsItsRecordWithoutItsPrintDate() {
        val shade = Shade.saveShade(Shade(name = "Kept", shadeColorHex = "#C0304A", lastPrintedAt = "2026-12-16_09-00-00"))
        ShadeCollection.saveCollection(ShadeCollection(name = "Keepers", shadeList = RealmList(shade)))
        // The shade is recent and belongs to a collection, so onDelete(true) keeps its record and
        // clears only its print stamp.
        detailOf(shade, isRecent = true).onDelete(true)
        assertEquals("Kept", Shade.getShade(shade.id)?.name)
        assertNull(Shade.getShade(shade.id)?.lastPrintedAt)
    }

    @Test
    fun aSavedShadeIsDeletedWithTheCollectionItLeavesEmpty() {
        val shade = Shade.saveShade(Shade(name = "Gone", shadeColorHex = "#E05040"))
        ShadeCollection.saveCollection(ShadeCollection(name = "Only one", shadeList = RealmList(shade)))
        // A shade that is not recent and is the only member of its collection goes, and the
        // collection it leaves empty goes with it.
        detailOf(shade, isRecent = false).onDelete(false)
        assertNull(Shade.getShade(shade.id))
        assertTrue(ShadeCollection.getAllCollections().none { it.name == "Only one" })
    }
}
