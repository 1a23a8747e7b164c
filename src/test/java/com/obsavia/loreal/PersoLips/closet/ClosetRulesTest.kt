/*
 * Checks closet rules against records saved through the Shade and ShadeCollection companions, the
 * closet view model and the colour-universe use case, under Robolectric. Each test saves its own
 * shades and collections first and then reads back what the companions, the view model or the use
 * case make of them.
 */
package com.obsavia.loreal.PersoLips.closet

import android.os.Looper
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase.ValidateShadeCollectionUniverseUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.FavoriteFragmentViewModel
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules of the closet and its collections, through the model companions. */
@RunWith(RobolectricTestRunner::class)
class ClosetRulesTest {
    /**
     * Sixteen printed shades, P10 to P25, whose print stamps rise with the index, plus a
     * seventeenth with no stamp. recentShades keeps fifteen, P25 comes first as the newest, and
     * the oldest, P10, drops out.
     */
    @Test
    fun recentShadesAreTheFifteenLastPrinted() {
        (10..25).forEach { Shade.saveShade(Shade(name = "P$it", shadeColorHex = "#C0304A", lastPrintedAt = "2026-12-16_09-00-$it")) }
        Shade.saveShade(Shade(name = "Never printed", shadeColorHex = "#C0304A"))
        val recent = Shade.recentShades.map { it.name }
        assertEquals(15, recent.size)
        assertEquals("P25", recent.first())
        assertFalse(recent.contains("P10"))
    }

    @Test
    fun closetListsRecentThenFavouritesThenNewestCollections() {
        // One printed shade sits in two collections and is then marked favourite, so the closet
        // has a recent list, a favourites list and two user collections to order.
        val printed = Shade.saveShade(Shade(name = "Printed", shadeColorHex = "#C0304A", lastPrintedAt = "2026-12-16_08-00-00"))
        ShadeCollection.saveCollection(ShadeCollection(name = "Older", shadeList = RealmList(printed)))
        ShadeCollection.saveCollection(ShadeCollection(name = "Newer", shadeList = RealmList(printed)))
        printed.markAsFavourite()
        val viewModel = FavoriteFragmentViewModel(RuntimeEnvironment.getApplication())
        viewModel.initializeViewsList()
        // Runs the tasks queued on the main looper, so any work initializeViewsList queued there
        // has set collectionListLiveData before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getProperShadeCollectionName gives these names upper-cased; the user collections follow
        // the two fixed lists, newest saved first.
        assertEquals(listOf("RECENT", "FAVORITES", "NEWER", "OLDER"), viewModel.collectionListLiveData.value!!.map { it.getProperShadeCollectionName() })
    }

    @Test
    fun reservedAndTakenCollectionNamesAreRefused() {
        // "Favorites" is a reserved name, so a collection can't take it.
        assertTrue(ShadeCollection.isReservedCollection("Favorites"))
        ShadeCollection.saveCollection(ShadeCollection(name = "Summer"))
        // The taken-name check ignores case: "summer" clashes with the saved "Summer", while
        // "Winter" is free.
        assertFalse(ShadeCollection.isShadeCollectionNameAvailable(ShadeCollection(name = "summer")))
        assertTrue(ShadeCollection.isShadeCollectionNameAvailable(ShadeCollection(name = "Winter")))
    }

    @Test
    fun shadesOfAnotherColourUniverseAreRefused() {
        // The use case is given the application's resources before execute is called.
        val useCase = ValidateShadeCollectionUniverseUseCase().apply { resources = RuntimeEnvironment.getApplication().resources }
        val redSet = ShadeCollection(colorUniverse = "red")
        // A red set given a red, a nude and a universe-less shade yields one error.
        val errors = useCase.execute(listOf(Shade(colorUniverse = "red"), Shade(colorUniverse = "nude"), Shade()), redSet)
        assertEquals(1, errors.size)
        // A collection with no colour universe accepts a nude shade with no error.
        assertTrue(useCase.execute(listOf(Shade(colorUniverse = "nude")), ShadeCollection(name = "Summer")).isEmpty())
    }
}
