/*
 * Groups the shade description screen's contracts. A view sets itself up in three steps, and a
 * state view model loads a shade by id and sends shop and favourites events.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description

import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.model.ShadeDescriptionViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

interface IShadeDescriptionContract {

    interface ViewCapabilities {
        fun setupView()
        fun setupListeners()
        fun initViewModelObservations()
    }

    interface ViewModel : IStateViewModel<ShadeDescriptionViewState> {
        fun sendECommerceShopEventUseCase()
        fun fetchShadeInfo(shadeId : Long?)
        fun sendShadeAddedToFavoritesEvent(shade: Shade)
    }
}
