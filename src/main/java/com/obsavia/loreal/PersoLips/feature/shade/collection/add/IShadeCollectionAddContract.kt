/*
 * Declares the add-shades screen's two sides: a view that sets up its widgets and listeners, and a
 * view model that lists shades missing from a collection, handles one pick and adds a batch,
 * reporting through SaveUpdateCallback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add

import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

interface IShadeCollectionAddContract {

    interface ViewCapabilities {

        fun setupView()

        fun setupListeners()

    }

    interface ViewModel {

        fun getAllShadesExceptOnShadeCollection(shadeCollection: ShadeCollection): List<Shade>

        fun selectShade(shadeCollection: ShadeCollection, shade: Shade, callback: BaseViewModel.SaveUpdateCallback)

        fun addShadesToCollection(shadeCollection: ShadeCollection, shadeList: List<Shade>, callback: BaseViewModel.SaveUpdateCallback)

    }

}
