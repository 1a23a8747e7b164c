/*
 * Holds the state of a shade search screen, which starts as Searching. A search call picks one of
 * two injected use cases by SearchType and hands what it returns to updateState, so the new view
 * state comes from that use case. If the context is null, the state becomes Error and no use case
 * runs. The use cases are lateinit fields, so they must be injected before any contract method is
 * called.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.obsavia.loreal.PersoLips.common.base.BaseStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.search.ISearchMatchContract
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.CreateShadeSuggestionEventUseCase
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeMatchUseCase
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeStylistUseCase
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import javax.inject.Inject

class SearchMatchViewModel(application: Application) : BaseStateViewModel<SearchShadeViewState>(
    application,
    SearchShadeViewState.Searching
), ISearchMatchContract.ViewModel {

    /**
     * Reading any of these fields before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchShadeStylistUseCase: SearchShadeStylistUseCase

    @Inject
    lateinit var searchShadeMatchUseCase: SearchShadeMatchUseCase

    @Inject
    lateinit var createSuggestShadeEventUseCase: CreateShadeSuggestionEventUseCase

    override fun startSearchingSuggestions(
        context: Context?,
        searchType: SearchType,
        colorsPicked: ArrayList<Int>,
        medianColor: Color
    ) {
        // The context is needed both for the executor and by the stylist use case.
        if (context != null) {
            val executor = CommandExecutor.getInstance(context)
            updateState {
                // The when has no else branch, so any new SearchType value needs a branch here.
                // The stylist search uses only the picked colors, and the match search uses only
                // the median color.
                when (searchType) {
                    SearchType.SHADE_STYLIST ->
                        searchShadeStylistUseCase.execute(
                            colorsPicked,
                            context,
                            executor
                        )
                    SearchType.SHADE_MATCH ->
                        searchShadeMatchUseCase.execute(medianColor, executor)
                }
            }
        } else updateState {
            SearchShadeViewState.Error
        }
    }

    /**
     * Forwards the color to the use case without changing the view state.
     */
    override fun createSuggestShadeEvent(medianColor: Color) {
        createSuggestShadeEventUseCase.execute(medianColor)
    }
}
