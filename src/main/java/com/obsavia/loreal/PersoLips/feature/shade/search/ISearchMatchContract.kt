/*
 * Sets the contract for the search-match screen. The view model publishes SearchShadeViewState
 * through IStateViewModel. It starts suggestion searches from the picked colours and a median
 * colour, and it can raise a suggest-shade event. The view side lists its setup steps.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search

import android.content.Context
import android.graphics.Color

import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType

import java.util.ArrayList

interface ISearchMatchContract {
    interface ViewModel : IStateViewModel<SearchShadeViewState> {
        fun startSearchingSuggestions(
            context: Context?,
            searchType: SearchType,
            colorsPicked: ArrayList<Int>,
            medianColor: Color
        )

        fun createSuggestShadeEvent(medianColor: Color)
    }

    /**
     * These are the fragment's setup steps: building the view, observing the view model, and
     * wiring listeners.
     */
    interface ViewCapabilities {
        fun setupView()
        fun initViewModelObservations()
        fun setupListeners()
    }
}
