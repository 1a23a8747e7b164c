/*
 * Checks whether shades may join a shade collection and, if they may, adds them, reporting the
 * outcome through a SaveUpdateCallback. Adding and selecting both run the injected validation use
 * case, which returns messages that are passed to addErrors. On failure, the bag's current
 * messages are copied into a new list for onError, and the bag is then cleared so the next call
 * starts empty. The list of shades offered for picking is every saved shade, sorted by name, minus
 * those already in the collection.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation

import android.app.Application

import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.IShadeCollectionAddContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase.ValidateShadeCollectionUniverseUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import javax.inject.Inject

class ShadeCollectionAddViewModel(application: Application) : BaseDiViewModel(application), IShadeCollectionAddContract.ViewModel {

    @Inject
    lateinit var validateShadeCollectionUniverseUseCase: ValidateShadeCollectionUniverseUseCase

    override fun getAllShadesExceptOnShadeCollection(shadeCollection: ShadeCollection): List<Shade> {
        val allSavedShades = Shade.getAllSavedShadeSortedByName(true)
        // removeAll edits the returned list in place, so the name order survives; a shade is
        // dropped when Shade's equality matches an entry of the collection's shadeList.
        allSavedShades.removeAll(shadeCollection.shadeList)
        return allSavedShades
    }

    override fun addShadesToCollection(
        shadeCollection: ShadeCollection,
        shadeList: List<Shade>,
        callback: BaseViewModel.SaveUpdateCallback
    ) {
        // Besides returning the verdict, this call passes every validation message to addErrors.
        val canAddToCollection = validateShadeCollectionUniverse(shadeList, shadeCollection)
        if (canAddToCollection) {
            ShadeCollection.addShadesInCollection(shadeCollection.id, shadeList)
            callback.onSuccess()
        } else {
            val errorBag = mutableListOf<String>()
            // The messages are copied into a new list before clearErrorBag runs, so the list given
            // to onError is a separate list from the bag being reset.
            this.errorBag.value?.let { errorBag.addAll(it) }
            callback.onError(errorBag)
            clearErrorBag()
        }
    }

    override fun selectShade(
        shadeCollection: ShadeCollection,
        shade: Shade,
        callback: BaseViewModel.SaveUpdateCallback
    ) {
        // Wraps the single shade in a list so that selection uses the same universe rule as
        // adding; nothing is saved on success.
        val canAddToCollection = validateShadeCollectionUniverse(ArrayList<Shade>().apply { add(shade) }, shadeCollection)
        if (canAddToCollection) {
            callback.onSuccess()
        } else {
            val errorBag = mutableListOf<String>()
            this.errorBag.value?.let { errorBag.addAll(it) }
            callback.onError(errorBag)
            clearErrorBag()
        }
    }

    private fun validateShadeCollectionUniverse(
        shadeList: List<Shade>,
        shadeCollection: ShadeCollection
    ): Boolean {
        val errorBag = validateShadeCollectionUniverseUseCase.execute(shadeList, shadeCollection)
        addErrors(errorBag)
        // An empty message list means every shade fits, for example when the collection has no
        // colorUniverse.
        return errorBag.size == 0
    }
}
