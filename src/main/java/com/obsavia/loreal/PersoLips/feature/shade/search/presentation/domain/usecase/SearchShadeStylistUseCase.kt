/*
 * Runs a shade stylist search. The picked packed color ints become Color objects, matchMyLook runs
 * against the context's color universe, and its output is converted to shades.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase

import android.content.Context
import android.graphics.Color
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import javax.inject.Inject

class SearchShadeStylistUseCase @Inject constructor() {

    fun execute(
        colorsPicked: ArrayList<Int>,
        context: Context,
        commandExecutor: CommandExecutor
    ): SearchShadeViewState {
        val colorUniverse = context.getColorUniverse().universeString

        val colors = colorsPicked.map {
            Color.valueOf(it)
        }

        val shades = Shade.convertToShades(
            commandExecutor.matchMyLook(
                colorUniverse,
                colors
            )
        )

        // This path always wraps the shades in ShadeStylistSuccess, even when the list is empty,
        // and never returns Error itself.
        return SearchShadeViewState.ShadeStylistSuccess(shades)
    }
}
