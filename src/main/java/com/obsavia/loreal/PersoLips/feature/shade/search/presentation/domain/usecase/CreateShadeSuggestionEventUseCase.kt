/*
 * Reports the median scanned color as an RGB event and returns nothing. Its float channels are
 * scaled to 0–255 integers, wrapped under code RGB and handed to createEvent.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.createEvent
import javax.inject.Inject

class CreateShadeSuggestionEventUseCase @Inject constructor() {

    companion object {
        private const val EVENT_NAME = "suggestedShade"
        private const val CODE_PROPERTY_KEY = "code"
        private const val VALUE_PROPERTY_KEY = "value"
        private const val COLOR_CODE_MULTIPLIER = 255
        private const val DEFAULT_SHADE_VALUE = "RGB"
    }

    // Analytics method : Send suggestedShade event
    fun execute(
        medianColor: Color
    ) {
        // Each channel is a float from 0 to 1, and toInt truncates after multiplying by 255, so a
        // red of 0.5 becomes 127 rather than 128; alpha is dropped.
        val jsonArray = listOf(
            (medianColor.red() * COLOR_CODE_MULTIPLIER).toInt(),
            (medianColor.green() * COLOR_CODE_MULTIPLIER).toInt(),
            (medianColor.blue() * COLOR_CODE_MULTIPLIER).toInt()
        ).toJsonArray()

        val shadeValue = JsonArray().apply {
            add(JsonObject().apply {
                addProperty(CODE_PROPERTY_KEY, DEFAULT_SHADE_VALUE)
                add(VALUE_PROPERTY_KEY, jsonArray)
            })
        }
        createEvent(isAppEvent = true, name = EVENT_NAME, valueInJson = shadeValue)
    }
}
