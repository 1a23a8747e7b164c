/*
 * Exercises the save checks one by one against the Realm store, building each directly; the name
 * check needs its resources and its blank check wired in by hand, while the colour and universe
 * checks need no setup.
 */
package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.IsShadeBelongsToUniverseUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.IsShadeCollectionNameBlankUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeColorUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The checks behind saving a shade into a collection. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShadeSaveRulesTest {
    private val resources get() = RuntimeEnvironment.getApplication().resources

    /**
     * Both use cases read their error texts from resources, set here as properties rather than
     * passed in.
     */
    private fun nameCheck() = ValidateShadeCollectionNameUseCase().also {
        it.resources = resources
        it.isShadeCollectionNameBlankUseCase = IsShadeCollectionNameBlankUseCase().also { blank -> blank.resources = resources }
    }

    @Test
    fun collectionNameIsBlankReservedTakenOrFree() {
        // Seeds a stored collection for the taken-name case below.
        ShadeCollection.saveCollection(ShadeCollection(name = "Mine", colorUniverse = "red"))
        val check = nameCheck()
        assertEquals(listOf(resources.getString(R.string.ShadeCollection_Name_Blank_Error_text)), check.execute("  "))
        // The spinner's "+ New collection" entry, in capitals, counts as blank, just as whitespace
        // does.
        assertEquals(listOf(resources.getString(R.string.ShadeCollection_Name_Blank_Error_text)),
            check.execute("+ ${resources.getString(R.string.New_Shade_Collection_text)}".uppercase()))
        assertEquals(listOf(resources.getString(R.string.Error_Reserved_Shade_Collection_message)),
            check.execute(resources.getString(R.string.Favorites_text)))
        // "mine" hits the stored "Mine", so taken names are matched without case.
        assertEquals(listOf(resources.getString(R.string.Error_ShadeCollection_Name_Exists_text)), check.execute("mine"))
        // A free name yields an empty error list, not a success flag.
        assertTrue(check.execute("Fresh").isEmpty())
    }

    @Test
    fun aColourAlreadyInTheCollectionIsRefusedWhateverItsCase() {
        val collection = ShadeCollection.saveCollection(
            ShadeCollection(name = "Reds", shadeList = RealmList(Shade(colors = "#AA0011", colorUniverse = "red")))
        )
        // execute returns false for a refused colour; "#aa0011" matches the stored "#AA0011"
        // despite the case.
        assertFalse(ValidateShadeColorUseCase().execute("#aa0011", collection.id))
        assertTrue(ValidateShadeColorUseCase().execute("#BB0000", collection.id))
    }

    @Test
    fun onlyAShadeOfAnotherUniverseIsKeptOutOfACollection() {
        // Refusal needs both universes set and different: red against nude is refused, and a null
        // on either side passes.
        val check = IsShadeBelongsToUniverseUseCase()
        assertFalse(check.execute(Shade(colors = "#AA0011", colorUniverse = "red"), ShadeCollection(colorUniverse = "nude")))
        assertTrue(check.execute(Shade(colors = "#AA0011", colorUniverse = "red"), ShadeCollection(colorUniverse = "red")))
        assertTrue(check.execute(Shade(colors = "#AA0011", colorUniverse = null), ShadeCollection(colorUniverse = "nude")))
        assertTrue(check.execute(Shade(colors = "#AA0011", colorUniverse = "red"), ShadeCollection(colorUniverse = null)))
    }
}
