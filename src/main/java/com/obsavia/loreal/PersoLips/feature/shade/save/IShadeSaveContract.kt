/*
 * Contract between the shade-save screen and its view model: the view sets itself up and observes,
 * while the view model saves shades into collections and validates colors and collection names.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save

import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

interface IShadeSaveContract {

    interface ViewCapabilities {
        fun setupView()
        fun setupListeners()
        fun initViewModelObservations()
    }

    interface ViewModel {
        fun saveShade(
            shade: Shade,
            updateCurrentShade: Boolean,
            collection: ShadeCollection,
            collectionId: Long,
            callback: BaseViewModel.ShadeSaveUpdateCallback
        )

        fun validateShadeColor(shadeHex: String, shadeCollectionId: Long): Boolean

        /**
         * Returns false when the name fails, handing the messages to onErrorCallback.
         */
        fun validateShadeCollectionForPopup(
            collectionName: String,
            onErrorCallback: (List<String>) -> Unit
        ): Boolean

        fun getCollectionList(shade: Shade): List<ShadeCollection>
    }
}
