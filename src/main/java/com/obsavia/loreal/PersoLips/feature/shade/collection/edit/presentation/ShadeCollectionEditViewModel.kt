/*
 * Holds edit-screen state for one shade collection, observed live from Realm. fetchShadeCollection
 * starts an asynchronous query by id. The change listener turns each delivered result into a Data
 * state that holds a detached copy, or null once the collection is gone. Deleting shades and
 * building the add-shade list are handed to injected use cases. The Realm instance opened at
 * construction is closed in onCleared.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation

import android.app.Application

import com.obsavia.loreal.PersoLips.common.base.BaseStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.IShadeCollectionEditContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.model.ShadeCollectionEditViewState
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase.DeleteShadesFromShadeCollectionUseCase
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase.GetShadeListWithAddShadeUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import javax.inject.Inject

class ShadeCollectionEditViewModel(app: Application) :
    BaseStateViewModel<ShadeCollectionEditViewState>(app, ShadeCollectionEditViewState.Init),
    IShadeCollectionEditContract.ViewModel {

    @Inject
    lateinit var deleteShadesFromShadeCollectionUseCase: DeleteShadesFromShadeCollectionUseCase

    @Inject
    lateinit var getShadeListWithAddShadeUseCase: GetShadeListWithAddShadeUseCase

    /**
     * Holds the current query so that a later fetch can detach the listener from it before
     * starting a new one.
     */
    private var shadeCollectionResults: RealmResults<ShadeCollection>? = null

    internal lateinit var realm: Realm

    init {
        // The Realm instance opened here serves every query and copy made by this view model until
        // onCleared.
        realm = Realm.getDefaultInstance()
    }

    private val shadeCollectionChangeListener =
        RealmChangeListener<RealmResults<ShadeCollection>> { shadeCollections ->
            if (shadeCollections.isEmpty()) {
                // The results are empty when no collection has that id, for example after it was
                // deleted, so the state carries null.
                updateState { ShadeCollectionEditViewState.Data(null) }
            } else {
                // copyFromRealm yields an unmanaged object, so the state stays readable after the
                // Realm instance is closed.
                updateState { ShadeCollectionEditViewState.Data(shadeCollections[0]?.let { realm.copyFromRealm(it) }) }
            }
        }

    override fun getShadeListWithAddShade(shadeList: List<Shade>) =
        getShadeListWithAddShadeUseCase.execute(shadeList)

    override fun deleteShadesFromShadeCollection(shadeCollection: ShadeCollection, shadeList: List<Shade>) =
        deleteShadesFromShadeCollectionUseCase.execute(shadeCollection, shadeList)

    override fun fetchShadeCollection(shadeCollection: ShadeCollection) {
        // Detaching first ensures only the most recently requested id drives the state; without
        // it, several queries would keep updating the same state.
        shadeCollectionResults?.removeChangeListener(shadeCollectionChangeListener)
        shadeCollectionResults =
            realm.where(ShadeCollection::class.java).equalTo("id", shadeCollection.id)
                .findAllAsync()
                .also {
                    it.addChangeListener(shadeCollectionChangeListener)
                }
    }

    override fun onCleared() {
        // This check prevents closing an instance that is already closed.
        if (!realm.isClosed) {
            shadeCollectionResults?.removeChangeListener(shadeCollectionChangeListener)
            realm.close()
        }
        super.onCleared()
    }
}
