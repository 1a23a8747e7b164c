/*
 * Sends a shadeAddedToFavorites analytics event through createEvent, attaching the recipe id and
 * RGB data that the given shade builds as a JSON array.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import javax.inject.Inject

class SendShadeAddedToFavoritesEventUseCase @Inject constructor() {

    companion object {
        private const val EVENT_NAME = "shadeAddedToFavorites"
    }

    fun execute(shade: Shade) {
        createEvent(
            false,
            "shadeAddedToFavorites",
            valueInJson = shade.shadeRecipeIdAndRGBJsonArray
        )
    }

}
