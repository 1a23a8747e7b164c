/*
 * Supplies the favorites screen with its current component, the list of collections, the recent
 * shades, a shade for the quick-dispense animation and a live shade search result.
 * fetchSearchResults runs an async Realm query, and its listener posts the results each time they
 * load or change. initializeViewsList posts the recent shades and the collection list. The Realm
 * used for the search stays open until onCleared.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.ShadeCollectionSaveViewModel
import com.obsavia.loreal.PersoLips.fragments.FavoriteFragment
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.concatenate
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort

class FavoriteFragmentViewModel(application: Application) : ShadeCollectionSaveViewModel(application) {

    val currentComponent = MutableLiveData<FavoriteFragment.FavoriteFragmentComponent>()
    val collectionListLiveData = MutableLiveData<List<ShadeCollection>>()
    val recentShadesListLiveData = MutableLiveData<List<Shade>>()
    val quickDispenseAnimationPrint = MutableLiveData<Shade>()
    var searchResult = MutableLiveData<RealmResults<Shade>>()
    private var realm = Realm.getDefaultInstance()
    private var searchShadeResults: RealmResults<Shade>? = null

    /**
     * The posted results are the live RealmResults and are not copied, so they are tied to this
     * view model's Realm. An empty result posts null.
     */
    private val shadeResultChangeListener = RealmChangeListener<RealmResults<Shade>> {
        if (it?.isEmpty() != false)
            searchResult.postValue(null)
        else
            searchResult.postValue(it)
    }

    fun fetchSearchResults() {
        searchShadeResults?.removeChangeListener(shadeResultChangeListener)
        // The conditions are joined with or(), so a shade matches if it is not ad hoc, or is a
        // favorite, or has a null lastPrintedAt. Matches are sorted by name in ascending order.
        searchShadeResults = realm.where(Shade::class.java)
                .equalTo("isAdHoc", false).or()
                .equalTo("isFavoriteShade", true).or()
                .equalTo("lastPrintedAt", null as String?)
                .sort("name", Sort.ASCENDING)
                .findAllAsync()
        searchShadeResults?.addChangeListener(shadeResultChangeListener)
    }

    fun initializeViewsList() {

        recentShadesListLiveData.postValue(Shade.recentShades)
        collectionListLiveData.postValue(getCollectionList())
    }

    private fun getCollectionList(): List<ShadeCollection> {
        // This is a placeholder collection holding one empty Shade that stands for the "Recent"
        // row rather than real shade data.
        val recentShadeCollection = listOf(ShadeCollection(PersoApp.appContext.resources.getString(R.string.Recent_text), false, "", RealmList(Shade())))
        // Empty collections are skipped here, and the favorites collection is left out.
        var remainingCollectionList: List<ShadeCollection> = ShadeCollection.getAllNonEmptyCollections(includeFavouriteCollection = false).toMutableList()
        val favoriteCollection = ShadeCollection.getFavoritesShadeCollection()

        // The favorites collection is placed first, but only when it has at least one shade.
        if (favoriteCollection?.shadeList?.isNotEmpty() == true) {
            remainingCollectionList = concatenate(listOf(favoriteCollection), remainingCollectionList)
        }

        // Example: with recent shades, favorites and collections A and B, the result is [Recent,
        // Favorites, A, B]. With no recent shades and no favorites it is just [A, B].
        return if (Shade.recentShades.isNotEmpty()) {
            concatenate(recentShadeCollection, remainingCollectionList)
        } else {
            remainingCollectionList
        }
    }

    fun getAllShadesInAlphabeticalOrder() = Shade.getAllSavedShadeSortedByName()

    /**
     * Stores a new collection under the given name, then posts the lists again.
     */
    fun createDefaultShadeCollection(name: String) {
        ShadeCollection.saveCollection(ShadeCollection(name = name))
        initializeViewsList()
    }

    /**
     * Renames the stored collection with this id, if there is one, then posts the lists again.
     */
    fun updateShadeCollectionName(id: Long, newShadeCollectionName: String) {
        ShadeCollection.getCollectionFromId(id)?.let {
            it.name = newShadeCollectionName
            ShadeCollection.saveCollection(it)
        }
        initializeViewsList()
    }

    override fun onCleared() {
        if (!realm.isClosed) {
            searchShadeResults?.removeChangeListener(shadeResultChangeListener)
            realm.close()
        }
        super.onCleared()
    }

}
