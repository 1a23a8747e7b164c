/*
 * Keeps the user's lipstick shade collections in the default Realm. The companion object opens a
 * Realm on each call, reads inside or outside transactions, and often returns detached copies made
 * with copyFromRealm. New collections get an id one above the current maximum when saveCollection
 * stores them, and saveCollection also stamps the current customer id. Name lookups compare the
 * display name built by getProperShadeCollectionName, ignoring case, so built-in collections are
 * found by their resource string. The Favorites collection is created on demand, and shades added
 * to it are flagged as favourites.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import android.content.Context

import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getString

import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * A collection with nameResId set is a built-in one (Favorites or a colour-universe set) and
 * usually has an empty name. An id of -1 means it has not been saved yet.
 */
open class ShadeCollection(var name: String = "",
                           var isCustomMade: Boolean = false,
                           var description: String = "",
                           var shadeList: RealmList<Shade> = RealmList(),
                           var nameResId: Int? = null,
                           var colorUniverse: String? = null,
                           @PrimaryKey var id: Long = -1,
                           var customerId: String = ""
) : RealmObject() {

    companion object {
        /**
         * Copies every collection out of Realm before closing the instance, so the returned
         * objects stay readable after close. Copying after the close would fail.
         */
        fun getAllCollections(): MutableList<ShadeCollection> {

            val realm = Realm.getDefaultInstance()
            val collections: MutableList<ShadeCollection> = mutableListOf()

            realm.beginTransaction()
            val unmanagedTasks = realm.copyFromRealm(realm.where(ShadeCollection::class.java).findAll())
            realm.commitTransaction()

            collections.addAll(unmanagedTasks)
            if (realm.isClosed.not()) {
                realm.close()
            }
            return collections
        }

        /**
         * Results are ordered by id descending, so the newest collections come first. With
         * includeFavouriteCollection false, the collection whose nameResId is the Favorites
         * resource is left out. Collections with no shades are always dropped after copying.
         */
        fun getAllNonEmptyCollections(includeFavouriteCollection: Boolean = true): MutableList<ShadeCollection> {
            val realm = Realm.getDefaultInstance()
            val collections: List<ShadeCollection> =
                    if(includeFavouriteCollection) {
                        realm.where(ShadeCollection::class.java).sort("id", Sort.DESCENDING).findAll()?.let { realm.copyFromRealm(it) }
                                ?: mutableListOf()
                    } else {
                        realm.where(ShadeCollection::class.java).notEqualTo("nameResId", R.string.Favorites_text).sort("id", Sort.DESCENDING).findAll()?.let { realm.copyFromRealm(it) }
                                ?: mutableListOf()
                    }
            if (realm.isClosed.not()) {
                realm.close()
            }
            val collectionlist: MutableList<ShadeCollection> = mutableListOf()
            collectionlist.addAll(collections.filter {
                it.shadeList.size > 0
            })
            return collectionlist
        }

        /**
         * Mutates and returns the same object. For example, with stored ids 3 and 5, an unsaved
         * collection gets id 6. With an empty table it gets 1. A collection whose id is not -1
         * overwrites the stored row with that id. The customer id becomes "" when no user
         * information exists.
         */
        fun saveCollection(collection: ShadeCollection): ShadeCollection {
            collection.customerId = UserInformation.getUserInformation()?.customerId ?: ""
            val realm = Realm.getDefaultInstance()
            // An id of -1 marks a collection that has not been stored yet
            if (collection.id == -1L) {
                collection.id = getCurrentMaxId() + 1
            }
            realm.executeTransactions {
                it.insertOrUpdate(collection)
            }
            return collection
        }

        /**
         * Does a linear scan over detached copies of all collections and returns the first one
         * whose id matches, or null.
         */
        fun getCollectionFromId(id: Long): ShadeCollection? {
            val collectionList = getAllCollections()
            for (collection in collectionList) {
                if (collection.id == id) {
                    return collection
                }
            }
            return null
        }

        /**
         * max returns null on an empty table, which is mapped to 0, so the first saved id is 1.
         */
        internal fun getCurrentMaxId(): Long {
            val realm = Realm.getDefaultInstance()
            var maxId: Long = 0
            realm.executeTransactions {
                maxId = it.where(ShadeCollection::class.java).max("id")?.toLong() ?: 0L
            }
            return maxId
        }

        /**
         * Compares the uppercased display name with the argument, ignoring case, so "favorites"
         * and "FAVORITES" both match a Favorites collection. Only the first match is copied out
         * and returned.
         */
        fun getShadeCollectionByName(nameToSave: String): ShadeCollection? {
            val realm = Realm.getDefaultInstance()
            var realmResult: List<ShadeCollection> = emptyList()
            realm.executeTransactions {
                realmResult = it.where(ShadeCollection::class.java).findAll().filter { element ->
                    element.getProperShadeCollectionName().equals(nameToSave,true)
                }
            }
            return if (realmResult.isEmpty()) {
                null
            } else realm.copyFromRealm(realmResult.first())
        }

        /**
         * Works on the managed row found by id, so changes to the passed-in object itself are not
         * used. Every stored shade whose id equals a removed shade's id is dropped, duplicates
         * included. An unknown collection id changes nothing.
         */
        fun removeShadesFromCollection(shadeCollectionToBeUpdated: ShadeCollection, shadesToBeRemoved: List<Shade>) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransactions {
                val collection = realm.where(ShadeCollection::class.java).equalTo("id", shadeCollectionToBeUpdated.id).findFirst()
                if(collection != null) {
                    for (shade in shadesToBeRemoved) {
                        collection.shadeList.removeIf { storedShade ->
                            storedShade.id == shade.id
                        }
                    }
                    it.insertOrUpdate(collection)
                }
            }
        }

        /**
         * The favourite flag is set on the caller's Shade objects before they are stored. It is
         * only set when the target id is the Favorites collection's id. Shades are appended to the
         * end of the list in the given order. A missing collection id leaves the database
         * unchanged.
         */
        fun addShadesInCollection(collectionId : Long, shadesToBeAdded: List<Shade>) {
            val favouriteCollectionId = getFavoritesShadeCollection()?.id
            if( (favouriteCollectionId != null) && (collectionId == favouriteCollectionId)) {
                shadesToBeAdded.forEach { it.isFavoriteShade = true }
            }
            val realm = Realm.getDefaultInstance()
            realm.executeTransactions {
                val collection = realm.where(ShadeCollection::class.java).equalTo("id", collectionId).findFirst()
                collection?.shadeList?.addAll(shadesToBeAdded)
                if(collection != null) {
                    it.insertOrUpdate(collection)
                }
            }
        }

        /**
         * Only collections without a nameResId are deleted, so Favorites and colour-universe sets
         * survive this call. An id with no stored row does nothing.
         */
        fun deleteCollection(collection: ShadeCollection) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val result = realm.where(ShadeCollection::class.java).equalTo("id", collection.id).findFirst()
            if (result?.nameResId == null) {
                result?.deleteFromRealm()
            }
            realm.commitTransaction()
            if(realm.isClosed.not()) {
                realm.close()
            }
        }

        /**
         * Returns the existing Favorites collection, or saves a new one so that it receives the
         * next free id.
         */
        fun checkAndCreateFavouriteShadeCollection(): ShadeCollection {
            var favouriteCollection: ShadeCollection? = getFavoritesShadeCollection()
            if(favouriteCollection == null) {
                favouriteCollection = saveCollection(createFavoriteCollection())
            }
            return favouriteCollection
        }

        private fun isShadeInCollection(shadeToBeChecked: Shade, collection: ShadeCollection): Boolean {
            return collection.shadeList.any { it.id == shadeToBeChecked.id }
        }

        /**
         * Matches the stored name field, ignoring case, not the display name. Built-in
         * collections, whose name is empty, are therefore not found by their resource text here.
         */
        fun isShadeCollectionPresentByName(collectionName: String): Boolean {
            val realm = Realm.getDefaultInstance()
            val collectionResult = realm.where(ShadeCollection::class.java).equalTo("name", collectionName, Case.INSENSITIVE).findFirst()
            if(realm.isClosed.not()) {
                realm.close()
            }
            return (collectionResult != null)
        }

        /**
         * Counts every stored collection, including empty ones.
         */
        fun hasShadeCollection(): Boolean {
            val realm = Realm.getDefaultInstance()
            val collectionCount = realm.where(ShadeCollection::class.java).count()
            if(realm.isClosed.not()) {
                realm.close()
            }
            return (collectionCount > 0)
        }

        /**
         * The id stays at its default of -1 and the name stays empty. The display name therefore
         * comes from the Favorites resource, and saveCollection assigns the id.
         */
        private fun createFavoriteCollection(): ShadeCollection {
            return ShadeCollection(isCustomMade = true, description = getString(R.string.essentials_collection_description), shadeList = RealmList<Shade>(), nameResId = R.string.Favorites_text)
        }

        /**
         * Lowercases the given name before looking it up in the reserved-name list.
         */
        fun isReservedCollection(name: String): Boolean {
            return ReserveShadeCollection.getAllReservedShadeCollectionNames().contains(name.toLowerCase())
        }

        /**
         * Returns true when no stored collection's display name equals this collection's name,
         * ignoring case. A collection already saved under that name counts as taken, even when it
         * is this one.
         */
        fun isShadeCollectionNameAvailable(shadeCollection: ShadeCollection): Boolean {
            val shadeCollectionWithThisName = getShadeCollectionByName(shadeCollection.name)
            return ((shadeCollectionWithThisName == null))
        }

        /**
         * Matches colorUniverse ignoring case and returns the first stored collection, or null
         * when none matches.
         */
        fun getCollectionAsPerUniverse(universe: String): ShadeCollection? {
            val realm = Realm.getDefaultInstance()
            val collectionResult = realm.where(ShadeCollection::class.java).equalTo("colorUniverse", universe, Case.INSENSITIVE).findFirst()?.let { realm.copyFromRealm(it) }
            if(realm.isClosed.not()) {
                realm.close()
            }
            return collectionResult
        }

        fun getEssentialShadeCollection(): ShadeCollection? {
            return getShadeCollectionByName(getString(R.string.Essentials_text))
        }

        fun getFavoritesShadeCollection(): ShadeCollection? {
            return getShadeCollectionByName(getString(R.string.Favorites_text))
        }

        /**
         * A null universe does nothing. Any string that matches none of the listed universes
         * produces the nude collection. Every call saves a new collection with a fresh id.
         */
        fun addCollectionAsPerUniverse(universe: String?) {

            universe?.let {
                val shadeCollection: ShadeCollection =  when(it) {
                    ColorUniverse.CU_RED.universeString ->  ShadeCollection(nameResId = R.string.ColorUniverse_Red_text, colorUniverse = ColorUniverse.CU_RED.universeString)
                    ColorUniverse.CU_FUSCHIA.universeString ->  ShadeCollection(nameResId = R.string.ColorUniverse_Pink_text, colorUniverse = ColorUniverse.CU_FUSCHIA.universeString)
                    ColorUniverse.CU_ORANGE.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Orange_text, colorUniverse = ColorUniverse.CU_ORANGE.universeString)
                    ColorUniverse.CU_DISCOVERY_1.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Discovery1_text, colorUniverse = ColorUniverse.CU_DISCOVERY_1.universeString)
                    ColorUniverse.CU_DISCOVERY_2.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Discovery2_text, colorUniverse = ColorUniverse.CU_DISCOVERY_2.universeString)
                    ColorUniverse.CU_WARM_NUDE.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Warmnude_text, colorUniverse = ColorUniverse.CU_WARM_NUDE.universeString)
                    ColorUniverse.CU_COOL_NUDE.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Coolnude_text, colorUniverse = ColorUniverse.CU_COOL_NUDE.universeString)
                    ColorUniverse.CU_WARM_RED.universeString -> ShadeCollection(nameResId = R.string.ColorUniverse_Warmred_text, colorUniverse = ColorUniverse.CU_WARM_RED.universeString)
                    else ->  ShadeCollection(nameResId = R.string.ColorUniverse_Nude_text, colorUniverse = ColorUniverse.CU_NUDE.universeString)
                }

                saveCollection(shadeCollection)
            }

        }
    }

    /**
     * Copies each field, but the new object shares the same shadeList instance rather than a copy
     * of it.
     */
    constructor(collection: ShadeCollection) : this(
            collection.name,
            collection.isCustomMade,
            collection.description,
            collection.shadeList,
            collection.nameResId,
            collection.colorUniverse,
            collection.id,
            collection.customerId
    )

    override fun toString(): String {
        return getProperShadeCollectionName()
    }

    /**
     * True while the collection has no stored record, that is while its id is still -1.
     */
    val isFakeDefaultShadeCollection: Boolean
        get() = id == -1L

    /**
     * Keeps the label now shown for this unsaved collection as its name.
     */
    fun updateLabelForFakeShadeCollection(context: Context) {
        name = getProperShadeCollectionName(context)
    }

    /**
     * Equality depends only on id. Two unsaved collections, both with id -1, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShadeCollection
        return (id == other.id)
    }

    /**
     * Uses the id truncated to Int, so objects that are equal by id always hash alike.
     */
    override fun hashCode(): Int {
        return id.toInt().hashCode()
    }

    /**
     * When only nameResId is set, the localized resource string is uppercased. When a colour
     * universe is also set, the universe name is inserted into the set-name template and the
     * result is uppercased. Otherwise the stored name is uppercased, so "summer" becomes "SUMMER".
     * The universe name is resolved through the shared getString helper, not the passed context.
     */
    fun getProperShadeCollectionName(context: Context = PersoApp.appContext): String {
        val collectionName = when {
            (nameResId!=null && colorUniverse==null) -> context.getString(nameResId!!).toUpperCase()
            (nameResId!=null && colorUniverse!=null) -> context.getString(R.string.ColorUniverse_Set_text, getString(nameResId!!)).toUpperCase()
            else -> name.toUpperCase()
        }
        return collectionName
    }
}
