/*
 * Declares what the shade stylist screen and its view model agree on. The view sets itself up in
 * three steps. The view model exposes observable flash, view mode, captured image, live shade and
 * device state, plus the calls that change or fetch them.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist

import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.model.StylistViewMode
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.DistinctLiveData

interface IShadeStylistContract {

    interface ViewCapabilities {

        fun setupView()

        fun initViewModelObservations()

        fun setupListeners()

    }

    interface ViewModel {

        val flashStatus: DistinctLiveData<Boolean>

        /**
         * The Boolean in the pair is nullable, so an observer must handle a mode that arrives
         * without that flag.
         */
        val currentViewMode: DistinctLiveData<Pair<StylistViewMode, Boolean?>>

        val capturedImages: DistinctLiveData<List<Preview>>

        val liveShadeList: DistinctLiveData<List<Shade>>

        val currentDevice: DistinctLiveData<CurrentDevice>

        fun changeFlashStatus(newStatus: Boolean)

        fun changeCurrentViewMode(newMode: Pair<StylistViewMode, Boolean?>)

        fun setLiveShadeList(recommendations: List<Shade>)

        fun createRecommendationEvent(colorsPicked: ArrayList<Int>, recommendations: List<Shade>)

        fun fetchCurrentDevice()

    }

}
