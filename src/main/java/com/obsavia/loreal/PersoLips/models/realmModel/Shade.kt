/*
 * A lipstick shade kept in the default Realm: its colour, universe, names and the times it was
 * saved, viewed and printed. Screens pass it in bundles, so it is Parcelable. The companion object
 * opens a Realm on each call and returns detached copies made with copyFromRealm. New shades get an
 * id one above the current maximum when saveShade stores them. A shade with no colour is not a
 * shade but an action tile (new shade, add shade) in the shade lists.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import android.content.Context
import android.os.Parcelable

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.convertToRGB
import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import com.obsavia.loreal.PersoLips.extensions.toHexColor
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.utils.MAX_SHADES_IN_RECENT
import com.obsavia.loreal.PersoLips.utils.getString

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * An id of null means the shade has not been saved yet. isAdHoc marks a shade that was made or
 * tried on the spot and not saved to the closet. lastPrintedAt, lastViewedAt and savedAt hold
 * times in yyyy-MM-dd_HH-mm-ss form; a shade with a lastPrintedAt is a recent shade.
 */
@Parcelize
open class Shade(
    var name: String = "",
    var shadeColorHex: String? = null,
    var description: String = "",
    @PrimaryKey var id: Long? = null,
    var colorUniverse: String? = null,
    var userName: String? = null,
    var imageUri: String? = null,
    var isAdHoc: Boolean = false,
    var isShadeNameVisible: Boolean = true,
    var width: Long = 0L,
    var customMade: Boolean = false,
    var isFavoriteShade: Boolean = false,
    var lastPrintedAt: String? = null,
    var lastViewedAt: String? = null,
    var savedAt: String? = null,
    var recipeId: String? = null,
    var recipeR: Int? = null,
    var recipeG: Int? = null,
    var recipeB: Int? = null,
    var isSaved: Boolean = false,
    var isNewShade: Boolean = false,
    var shadeAvailability: Boolean = true
) : RealmObject(), Parcelable {

    /**
     * Copies every field, id included, so the copy stands for the same stored shade.
     */
    constructor(shade: Shade) : this(
        shade.name, shade.shadeColorHex, shade.description, shade.id, shade.colorUniverse,
        shade.userName, shade.imageUri, shade.isAdHoc, shade.isShadeNameVisible, shade.width,
        shade.customMade, shade.isFavoriteShade, shade.lastPrintedAt, shade.lastViewedAt,
        shade.savedAt, shade.recipeId, shade.recipeR, shade.recipeG, shade.recipeB,
        shade.isSaved, shade.isNewShade, shade.shadeAvailability
    )

    /**
     * A trending or house shade: ad hoc and unsaved, with the asset's author and picture.
     */
    constructor(asset: TopPersoShade) : this(
        name = asset.shadeName,
        shadeColorHex = asset.shadeColorHex,
        description = asset.description,
        colorUniverse = asset.colorUniverse?.universeString,
        userName = asset.username,
        imageUri = asset.imageUri,
        isAdHoc = true,
        recipeId = asset.recipeId
    )

    constructor(colors: String, colorUniverse: String?) : this(shadeColorHex = colors, colorUniverse = colorUniverse)

    constructor(name: String, hexValue: String?, colorUniverse: String?, isSaved: Boolean, formulaId: String?, isNewShade: Boolean) : this(
        name = name,
        shadeColorHex = hexValue,
        colorUniverse = colorUniverse,
        recipeId = formulaId,
        isSaved = isSaved,
        isNewShade = isNewShade
    )

    var adHoc: Boolean
        get() = isAdHoc
        @JvmName("adHoc") set(value) { isAdHoc = value }

    var favoriteShade: Boolean
        get() = isFavoriteShade
        @JvmName("favoriteShade") set(value) { isFavoriteShade = value }

    /**
     * The stored collections whose shade list holds a shade with this id.
     */
    val collections: List<ShadeCollection>
        get() {
            val realm = Realm.getDefaultInstance()
            val shadeCollections = realm.copyFromRealm(realm.where(ShadeCollection::class.java).findAll().filter { collection ->
                collection.shadeList.any { it.id == id }
            })
            if (!realm.isClosed) realm.close()
            return shadeCollections
        }

    /**
     * The name of the first collection holding this shade, or "" when it is in none.
     */
    val collectionNameToShow: String
        get() = getCollectionNameToShowByShadeId(-1)

    /**
     * Recipe id and RGB as code/value pairs, as TopPersoShade builds them for events.
     */
    val shadeRecipeIdAndRGBJsonArray: JsonArray
        get() {
            val valueJsonArray = JsonArray()
            valueJsonArray.add(JsonObject().apply {
                addProperty("code", "recipeId")
                addProperty("value", recipeId ?: "")
            })
            valueJsonArray.add(JsonObject().apply {
                addProperty("code", "RGB")
                add("value", (shadeColorHex?.convertToRGB()?.toJsonArray() ?: emptyList<Int>().toJsonArray()))
            })
            return valueJsonArray
        }

    /**
     * A shade without a name shows as a new shade.
     */
    fun getProperShadeName(context: Context): String =
        if (name.isBlank()) context.getString(R.string.New_Shade_text) else name

    /**
     * Action tiles (new shade, add shade) carry no colour.
     */
    fun isNonShade(): Boolean = shadeColorHex == null

    /**
     * The collection with the given id when it holds this shade, otherwise the first collection
     * that does; "" when none does.
     */
    fun getCollectionNameToShowByShadeId(collectionId: Long): String {
        val shadeCollections = collections
        return (shadeCollections.find { it.id == collectionId } ?: shadeCollections.firstOrNull())
            ?.getProperShadeCollectionName() ?: ""
    }

    /**
     * Flags and stores the shade, giving an unsaved one its id, and adds it to the Favorites
     * collection, which is created when missing. Returns the stored shade.
     */
    fun markAsFavourite(): Shade {
        isFavoriteShade = true
        val savedShade = saveShade(this)
        val favouriteCollection = ShadeCollection.checkAndCreateFavouriteShadeCollection()
        if (favouriteCollection.shadeList.none { it.id == savedShade.id }) {
            ShadeCollection.addShadesInCollection(favouriteCollection.id, listOf(savedShade))
        }
        return savedShade
    }

    /**
     * Clears the flag here and in the store and takes the shade out of the Favorites collection.
     */
    fun removeAsFavourites() {
        isFavoriteShade = false
        ShadeCollection.getFavoritesShadeCollection()?.let {
            ShadeCollection.removeShadesFromCollection(it, listOf(this))
        }
        unMarkShadesForFavourite(listOf(this))
    }

    /**
     * Equality depends only on id, as for ShadeCollection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Shade
        return (id == other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * The add tile of the shade lists.
         */
        val addShadeElement: Shade
            get() = Shade(name = getString(R.string.Add_Shade_text))

        /**
         * The new-shade tile of the picker.
         */
        val newShade: Shade
            get() = getNewShade()

        /**
         * Printed shades, most recently printed first, at most MAX_SHADES_IN_RECENT of them.
         */
        val recentShades: List<Shade>
            get() = getAllShades(true).filter { it.lastPrintedAt != null }.sortedByDescending { it.lastPrintedAt }.take(MAX_SHADES_IN_RECENT)

        /**
         * With no colour the result is the new-shade tile; with one it is a new shade found for
         * that colour.
         */
        fun getNewShade(title: String = "", colorHex: String? = null, colorUniverse: String? = null, formula_ID: String? = null, isDefault: Boolean = false): Shade =
            Shade(name = title, shadeColorHex = colorHex, colorUniverse = colorUniverse, recipeId = formula_ID, isNewShade = isDefault)

        /**
         * One new shade per recommendation, coloured and in the universe it names.
         */
        fun convertToShades(recommendations: List<BeamLipsColorReco>): List<Shade> =
            recommendations.map {
                getNewShade(colorHex = it.color.toArgb().toHexColor(), colorUniverse = it.colorUniverse, formula_ID = it.formulaId, isDefault = true)
            }

        /**
         * Returns a detached copy, or null when no shade has this id.
         */
        fun getShade(id: Long?): Shade? {
            val realm = Realm.getDefaultInstance()
            val shade = realm.where(Shade::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) }
            if (!realm.isClosed) realm.close()
            return shade
        }

        fun getShadeById(id: Long): Shade? = getShade(id)

        /**
         * Shades whose name equals the given one, ignoring case.
         */
        fun getShadeByName(name: String): List<Shade> =
            getAllShades(true).filter { it.name.equals(name, true) }

        /**
         * Detached copies of the stored shades; ad hoc ones only when includeAdHoc is true.
         */
        fun getAllShades(includeAdHoc: Boolean): List<Shade> {
            val realm = Realm.getDefaultInstance()
            val shades = realm.copyFromRealm(realm.where(Shade::class.java).findAll())
            if (!realm.isClosed) realm.close()
            return shades.filter { includeAdHoc || !it.isAdHoc }
        }

        fun getAllSavedShadeSortedByName(includeAdHoc: Boolean = false): MutableList<Shade> =
            getAllShades(includeAdHoc).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }).toMutableList()

        /**
         * Saved shades whose display name contains the search text, ignoring case.
         */
        fun getSearchResults(searchString: String, context: Context): List<Shade> =
            getAllSavedShadeSortedByName().filter { it.getProperShadeName(context).contains(searchString, true) }

        /**
         * Mutates and returns the same object: an unsaved shade gets the next free id, then the
         * shade replaces the stored one with its id.
         */
        fun saveShade(shade: Shade): Shade {
            if (shade.id == null) {
                shade.id = getCurrentMaxId() + 1
            }
            Realm.getDefaultInstance().executeTransactions {
                it.insertOrUpdate(shade)
            }
            return shade
        }

        fun updateCurrentShade(shade: Shade) {
            Realm.getDefaultInstance().executeTransactions {
                it.insertOrUpdate(shade)
            }
        }

        /**
         * An id with no stored shade does nothing.
         */
        fun deleteShade(id: Long?) {
            Realm.getDefaultInstance().executeTransactions {
                it.where(Shade::class.java).equalTo("id", id).findFirst()?.deleteFromRealm()
            }
        }

        fun hasShade(): Boolean {
            val realm = Realm.getDefaultInstance()
            val hasShade = realm.where(Shade::class.java).count() > 0
            if (!realm.isClosed) realm.close()
            return hasShade
        }

        /**
         * Clears the favourite flag of the stored shades with these ids.
         */
        fun unMarkShadesForFavourite(shades: List<Shade>) {
            Realm.getDefaultInstance().executeTransactions { realm ->
                shades.forEach { shade ->
                    realm.where(Shade::class.java).equalTo("id", shade.id).findFirst()?.let {
                        it.isFavoriteShade = false
                        realm.insertOrUpdate(it)
                    }
                }
            }
        }

        /**
         * max returns null on an empty table, which is mapped to 0, so the first saved id is 1.
         */
        private fun getCurrentMaxId(): Long {
            var maxId: Long = 0
            Realm.getDefaultInstance().executeTransactions {
                maxId = it.where(Shade::class.java).max("id")?.toLong() ?: 0L
            }
            return maxId
        }
    }
}
