/*
 * Calls ShadeSaveViewModel.saveShade directly, capturing its callback's outcome, then reads the
 * shade back through the static Shade and ShadeCollection queries; each test starts from an
 * emptied Realm store.
 */
package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.ShadeSaveViewModel
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shade saved through the save screen's view model into a new collection (named as typed, as
 * the save screen passes it) is read back by the closet's and the picker's queries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShadeSaveReadBackTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing before each test keeps the second test's duplicate-name check and the single
     * lookups from seeing shades of an earlier test.
     */
    @Before
    fun emptyStore() = Realm.getDefaultInstance().executeTransaction { it.deleteAll() } // the in-memory store outlives a test

    /**
     * Returns the saved shade (null if onSuccess never ran) and the error list (empty if onError
     * never ran); both are read as soon as saveShade returns, so only a callback made during that
     * call is seen.
     */
    private fun save(shade: Shade, collection: ShadeCollection): Pair<Shade?, List<String>> {
        var saved: Shade? = null
        var errors: List<String> = emptyList()
        ShadeSaveViewModel(app).saveShade(shade, false, collection, -1L, object : BaseViewModel.ShadeSaveUpdateCallback {
            override fun onSuccess(shade: Shade) { saved = shade }
            override fun onError(errorBag: List<String>) { errors = errorBag }
        })
        return saved to errors
    }

    @Test
    fun savedShadeShowsInTheClosetAndThePicker() {
        val (saved, errors) = save(Shade(name = "Test", shadeColorHex = "#B0283C", colorUniverse = "red"), ShadeCollection(name = "Mine", colorUniverse = "red"))
        assertTrue(errors.toString(), errors.isEmpty() && saved != null)
        // Favourites are left out, and single demands exactly one collection named "Mine".
        val mine = ShadeCollection.getAllNonEmptyCollections(includeFavouriteCollection = false).single { it.name == "Mine" }
        assertEquals(listOf("Test"), mine.shadeList.map { it.name })
        assertEquals(listOf("Test"), Shade.getAllSavedShadeSortedByName().map { it.name })
        // Looked up as "test", so the name query matches the stored "Test" regardless of case.
        assertEquals("#B0283C", Shade.getShadeByName("test").single().shadeColorHex)
        assertTrue(ShadeCollection.getAllNonEmptyCollections().flatMap { it.shadeList }.any { it.name == "Test" })
    }

    @Test
    fun aTakenNameOrACollectionOfAnotherUniverseIsRefused() {
        save(Shade(name = "Test", shadeColorHex = "#B0283C", colorUniverse = "red"), ShadeCollection(name = "Mine", colorUniverse = "red"))
        val nude = ShadeCollection.saveCollection(ShadeCollection(name = "Nudes", colorUniverse = "nude"))
        // "test" collides with the saved "Test" though it targets a different collection, so names
        // are checked across the whole store and without case.
        assertEquals(listOf(app.getString(R.string.Shade_Name_Duplicate_Error_text)),
            save(Shade(name = "test", shadeColorHex = "#102030", colorUniverse = "red"), ShadeCollection(name = "OTHER", colorUniverse = "red")).second)
        // A fresh name still fails when the target collection's universe (nude) differs from the
        // shade's (red).
        assertEquals(listOf(app.getString(R.string.Error_Different_Color_Set_message)),
            save(Shade(name = "Fresh", shadeColorHex = "#102030", colorUniverse = "red"), nude).second)
    }
}
