/*
 * Declares the edit-collection screen's contract. The view side sets itself up, wires its
 * listeners and starts observing. The view model publishes ShadeCollectionEditViewState and offers
 * three things: fetching a collection, removing shades from it, and building the shade list with
 * an add entry.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit

import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.model.ShadeCollectionEditViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

interface IShadeCollectionEditContract {
    interface ViewCapabilities {
        fun setupView()
        fun setupListeners()
        fun initViewModelObservations()
    }

    interface ViewModel : IStateViewModel<ShadeCollectionEditViewState> {
        fun getShadeListWithAddShade(shadeList: List<Shade>): List<Shade>
        fun deleteShadesFromShadeCollection(shadeCollection: ShadeCollection, shadeList: List<Shade>)
        fun fetchShadeCollection(shadeCollection: ShadeCollection)
    }
}
