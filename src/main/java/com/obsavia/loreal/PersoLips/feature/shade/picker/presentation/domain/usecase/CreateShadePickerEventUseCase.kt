/*
 * Builds one event for the current shade and hands it to createEvent under a fixed event name. The
 * event holds a single property object coded as the shade wheel, whose value is the shade's colour
 * as an RGB JSON array.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.convertToRGB
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import javax.inject.Inject

class CreateShadePickerEventUseCase @Inject constructor() {

    companion object {
        private const val CODE_PROPERTY_KEY = "code"
        private const val EVENT_NAME = "recommendations"
        private const val SHADE_WHEEL_PROPERTY_VALUE = "shadeWheel"
        private const val VALUE_PROPERTY_KEY = "value"
    }

    fun execute(
        currentShade: Shade
    ) {
        val props = JsonArray()

        val shadePickerProp = JsonObject()
        shadePickerProp.addProperty(CODE_PROPERTY_KEY, SHADE_WHEEL_PROPERTY_VALUE)
        // A null hex and a hex for which convertToRGB returns null both fall back to an empty JSON
        // array, so the value key is always written.
        shadePickerProp.add(
            VALUE_PROPERTY_KEY,
            currentShade.shadeColorHex?.let { shadeColorHex ->
                shadeColorHex.convertToRGB()?.toJsonArray()
            } ?: emptyList<Int>().toJsonArray()
        )
        props.add(shadePickerProp)

        createEvent(true, EVENT_NAME, null, null, props)
    }
}
