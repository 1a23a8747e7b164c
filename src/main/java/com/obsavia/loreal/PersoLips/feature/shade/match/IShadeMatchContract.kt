/*
 * Defines what the shade-match screen and its view model share. The view model exposes LiveData
 * for view mode, captured previews, flash state and current device, and the view drives changes
 * through the three methods.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match

import androidx.lifecycle.LiveData

import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.domaine.model.MatchViewMode
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice

interface IShadeMatchContract {

    interface ViewModel {
        val currentViewMode: LiveData<Pair<MatchViewMode, Boolean>>
        val capturedImages: LiveData<MutableList<Preview>>
        val flashStatus: LiveData<Boolean>
        val currentDevice: LiveData<CurrentDevice?>

        fun changeFlashStatus(newStatus: Boolean)
        fun changeCurrentViewMode(newMode: Pair<MatchViewMode, Boolean>)
        fun fetchCurrentDevice()
    }

    /**
     * Setup steps a screen implements to wire listeners, build its views and subscribe to the view
     * model's LiveData.
     */
    interface ViewCapabilities {
        fun setupListeners()
        fun setupView()
        fun initViewModelObservations()
    }
}
