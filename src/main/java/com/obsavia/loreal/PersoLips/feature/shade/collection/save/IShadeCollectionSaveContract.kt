/*
 * Contract between the collection-save screen and its view model. The view model publishes
 * ViewModeViewState through IStateViewModel, switches the view mode, answers shade list queries
 * and saves collections. ViewCapabilities lists the setup steps the view implements.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save

import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewMode
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewModeViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

interface IShadeCollectionSaveContract {
    interface ViewModel : IStateViewModel<ViewModeViewState> {
        fun changeViewMode(newViewMode: ViewMode)

        fun getShadeList(): List<Shade>

        fun getShadeListBySearch(searchString: String): List<Shade>

        /**
         * The result comes through the callback, not a return value: ShadeCollectionSaveViewModel
         * calls onSuccess with the saved id or onError with messages.
         */
        fun saveShadeCollection(shadeCollection: ShadeCollection, callback: BaseViewModel.ShadeCollectionSaveUpdateCallback)
    }

    interface ViewCapabilities {
        fun setupView()

        fun setupListeners()

        fun initViewModelObservations()
    }
}
