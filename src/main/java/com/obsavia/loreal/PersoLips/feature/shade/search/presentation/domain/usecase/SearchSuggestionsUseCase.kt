/*
 * Picks the search path for the chosen search type, using one CommandExecutor obtained from the
 * context for either path.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase

import android.content.Context
import android.graphics.Color
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import javax.inject.Inject

class SearchSuggestionsUseCase @Inject constructor() {

    @Inject
    lateinit var searchShadeStylistUseCase: SearchShadeStylistUseCase

    @Inject
    lateinit var searchMatchResultUseCase: SearchShadeMatchUseCase

    fun execute(
        context: Context,
        searchType: SearchType,
        colorsPicked: ArrayList<Int>,
        medianColor: Color
    ): SearchShadeViewState {
        val commandExecutor = CommandExecutor.getInstance(context)

        // With no else branch, this when expression compiles only if the two cases cover every
        // SearchType, so adding a type requires a branch here. colorsPicked is ignored for shade
        // match, and medianColor is ignored for shade stylist.
        return when (searchType) {
            SearchType.SHADE_STYLIST -> {
                searchShadeStylistUseCase.execute(colorsPicked, context, commandExecutor)
            }
            SearchType.SHADE_MATCH -> {
                searchMatchResultUseCase.execute(medianColor, commandExecutor)
            }
        }
    }
}
