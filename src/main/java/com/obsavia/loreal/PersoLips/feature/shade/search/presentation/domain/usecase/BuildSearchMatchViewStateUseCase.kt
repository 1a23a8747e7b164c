/*
 * Builds the shade match screen state from color match results. Each result's recommended color
 * becomes a new Shade named from a string resource. The match JSON is wrapped under a shadeMatch
 * code and passed to createEvent. Whether the result list is empty decides between success and
 * Error. The injected resources field must be set before execute runs, since reading a lateinit
 * property earlier throws.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase

import android.content.res.Resources
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.getColorInt
import com.obsavia.loreal.PersoLips.extensions.toHexColor
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchResult
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchType
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import javax.inject.Inject

class BuildSearchMatchViewStateUseCase @Inject constructor() {

    @Inject
    lateinit var resources: Resources

    companion object {
        private const val EVENT_NAME = "recommendations"
        private const val CODE_PROPERTY_KEY = "code"
        private const val VALUE_PROPERTY_KEY = "value"
        private const val SHADE_MATCH_VALUE = "shadeMatch"
    }

    fun execute(
        colorMatchType: ColorMatchType,
        colorResults: List<ColorMatchResult>,
        shadeMatchJson: JsonArray
    ): SearchShadeViewState {

        val shades = mutableListOf<Shade>()
        colorResults.forEach {
            // The lookup result is nullable, and a null leaves the Shade's colorUniverse null.
            val colorUniverse = getColorUniverseByName(it.reco.colorUniverse)
            // If toArgb throws, the same color goes through getColorInt instead, so one
            // unconvertible color does not abort the whole list.
            val lipsValue = try {
                it.reco.color.toArgb()
            } catch (e: Exception) {
                it.reco.color.getColorInt()
            }
            shades.add(
                Shade(
                    name = resources.getString(R.string.New_Shade_text),
                    hexValue = lipsValue.toHexColor(),
                    colorUniverse = colorUniverse?.universeString,
                    isSaved = true,
                    formulaId = it.reco.formulaId,
                    isNewShade = true
                )
            )
        }

        // The match JSON is nested as the value of a single object whose code is shadeMatch,
        // giving an array of one element.
        val shadeMatchJsonArray = JsonArray().apply {
            add(JsonObject().apply {
                addProperty(CODE_PROPERTY_KEY, SHADE_MATCH_VALUE)
                add(VALUE_PROPERTY_KEY, shadeMatchJson)
            })
        }
        createEvent(
            isAppEvent = true, name = EVENT_NAME,
            valueInJson = shadeMatchJsonArray
        )
        // The event is sent before this check, so an empty result list still produces it and then
        // yields Error, with shades left empty.
        return if (colorResults.isNotEmpty()) {
            SearchShadeViewState.ShadeMatchSuccess(
                shades, colorMatchType,
                colorResults
            )
        } else {
            SearchShadeViewState.Error
        }
    }
}
