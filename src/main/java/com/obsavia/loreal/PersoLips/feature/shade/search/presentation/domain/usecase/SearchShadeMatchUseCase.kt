/*
 * Runs a shade match for one scanned median color. matchColorV2 is given two BeamLipsColorReco
 * objects and returns a result id, and that id picks which objects become ColorMatchResult entries
 * and what match type is reported. Alongside, an array of code/value JSON objects records the
 * colors and formula ids involved, with the scanned color appended as a target. The type, results
 * and array then go to BuildSearchMatchViewStateUseCase, which sends the event and chooses success
 * or Error.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.extensions.toStringJsonArray
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchResult
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchType
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import javax.inject.Inject

class SearchShadeMatchUseCase @Inject constructor() {

    companion object {
        private const val CODE_PROPERTY_KEY = "code"
        private const val VALUE_PROPERTY_KEY = "value"
        private const val PRIMARY_COLOR_SHADE_VALUE = "RGB_primary"
        private const val SECONDARY_COLOR_SHADE_VALUE = "RGB_secondary"
        private const val DEFAULT_SHADE_VALUE = "RGB"
        private const val TARGET_SHADE_VALUE = "RGB_target_color"
        private const val RECEIPT_ID_SHADE_VALUE = "recipeId"
    }


    /**
     * Field-injected, so it must be set before execute is called; execute returns whatever it
     * builds.
     */
    @Inject
    lateinit var buildSearchMatchViewStateUseCase: BuildSearchMatchViewStateUseCase

    fun execute(
        medianColor: Color,
        commandExecutor: CommandExecutor
    ): SearchShadeViewState {
        // Stays NONE unless a branch below sets it. An id outside -1 to 4 matches no branch and
        // leaves the result list empty, so the state is Error and the array holds only the target
        // entry.
        var colorMatchType: ColorMatchType = ColorMatchType.NONE
        val colorMatchResults = mutableListOf<ColorMatchResult>()
        // Filled in order: color entries first, then the recipeId entry, then the target entry
        // when added.
        val jsonArray = JsonArray()
        val colorReco = BeamLipsColorReco()
        val colorReco2 = BeamLipsColorReco()

        // Both reco objects are passed to matchColorV2 and only read after it returns, so the
        // branches see whatever values they hold then.
        val matchResultId =
            commandExecutor.matchColorV2(medianColor, colorReco, colorReco2)
        when (matchResultId) {
            -1 -> {
                // No match: the scanned color is logged under the RGB code with an empty recipeId
                // list, and no results are added, so the state becomes Error.
                jsonArray.add(getDefaultShade(medianColor))
                jsonArray.add(getReceiptIdShade(listOf()))
            }
            // Exact Match
            0 -> {
                // One result carrying colorReco, logged as the primary color with its formulaId.
                colorMatchType = ColorMatchType.EXACT
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco,
                        result = matchResultId,
                        matchType = ColorMatchType.EXACT,
                        bestMatch = false
                    )
                )
                jsonArray.add(getColorShade(colorReco, isPrimary = true))
                jsonArray.add(getReceiptIdShade(listOf(colorReco.formulaId)))

            }
            // Close Match - 2 colors
            1 -> {
                // Two results share nbLines 3: colorReco as CLOSEST, and colorReco2 as
                // EXACT and flagged best match. Both are logged, primary then secondary, and both
                // formula ids go into one recipeId list.
                colorMatchType = ColorMatchType.CLOSEST
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco,
                        result = matchResultId,
                        matchType = ColorMatchType.CLOSEST,
                        nbLines = 3
                    )
                )

                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco2,
                        result = matchResultId,
                        matchType = ColorMatchType.EXACT,
                        bestMatch = true,
                        nbLines = 3
                    )
                )
                jsonArray.add(getColorShade(colorReco, isPrimary = true))
                jsonArray.add(getColorShade(colorReco2, isPrimary = false))
                jsonArray.add(getReceiptIdShade(listOf(colorReco.formulaId, colorReco2.formulaId)))
            }
            // Close Match - One color
            2 -> {
                // Same single-result shape as the exact case, but reported as CLOSEST and without
                // setting nbLines or bestMatch.
                colorMatchType = ColorMatchType.CLOSEST
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco,
                        result = matchResultId,
                        matchType = ColorMatchType.CLOSEST
                    )
                )
                jsonArray.add(getColorShade(colorReco, isPrimary = true))
                jsonArray.add(getReceiptIdShade(listOf(colorReco.formulaId)))
            }
            // Logical Match - Two different Prediction results
            3 -> {
                // Both results are built from colorReco2, typed NONE and SUGGESTION with
                // nbLines 5. Only colorReco2 is logged, under the secondary code.
                colorMatchType = ColorMatchType.CLOSEST
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco2,
                        result = matchResultId,
                        matchType = ColorMatchType.NONE,
                        nbLines = 5
                    )
                )
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco2,
                        result = matchResultId,
                        matchType = ColorMatchType.SUGGESTION,
                        nbLines = 5
                    )
                )
                jsonArray.add(getColorShade(colorReco2, isPrimary = false))
                jsonArray.add(getReceiptIdShade(listOf(colorReco2.formulaId)))
            }
            // Logical Match - Two similar Prediction results
            4 -> {
                // Both recos become CLOSEST results and are logged as primary and secondary with
                // both formula ids, as in case 1 but without nbLines or best match.
                colorMatchType = ColorMatchType.CLOSEST
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco,
                        result = matchResultId,
                        matchType = ColorMatchType.CLOSEST
                    )
                )
                colorMatchResults.add(
                    ColorMatchResult(
                        medianColor = medianColor,
                        reco = colorReco2,
                        result = matchResultId,
                        matchType = ColorMatchType.CLOSEST
                    )
                )
                jsonArray.add(getColorShade(colorReco, isPrimary = true))
                jsonArray.add(getColorShade(colorReco2, isPrimary = false))
                jsonArray.add(getReceiptIdShade(listOf(colorReco.formulaId, colorReco2.formulaId)))
            }
        }
        // Every handled id except -1 ends with the target entry; for -1 the scanned color was
        // already logged under RGB. For id 2 the array is RGB_primary, recipeId, RGB_target_color.
        if (matchResultId != -1) {
            jsonArray.add(getTargetShade(medianColor))
        }
        return buildSearchMatchViewStateUseCase.execute(
            colorMatchType,
            colorMatchResults,
            jsonArray
        )
    }

    /**
     * create customist for primary and secondary colors
     */
    private fun getColorShade(colorReco: BeamLipsColorReco, isPrimary: Boolean): JsonObject {
        return JsonObject().apply {
            // The code string alone separates the two roles; the value is the reco color as a JSON
            // array either way.
            addProperty(CODE_PROPERTY_KEY, if (isPrimary) PRIMARY_COLOR_SHADE_VALUE else SECONDARY_COLOR_SHADE_VALUE)
            add(VALUE_PROPERTY_KEY, colorReco.color.toJsonArray())
        }
    }

    /**
     * create customist for target color
     */
    private fun getTargetShade(medianColor: Color): JsonObject {
        return JsonObject().apply {
            addProperty(CODE_PROPERTY_KEY, TARGET_SHADE_VALUE)
            add(VALUE_PROPERTY_KEY, medianColor.toJsonArray())
        }
    }

    /**
     * Same shape as the target entry but coded RGB, and used only in the no-match case.
     */
    private fun getDefaultShade(medianColor: Color): JsonObject {
        return JsonObject().apply {
            addProperty(CODE_PROPERTY_KEY, DEFAULT_SHADE_VALUE)
            add(VALUE_PROPERTY_KEY, medianColor.toJsonArray())
        }
    }

    /**
     * create customist for recipe ids
     */
    private fun getReceiptIdShade(recipeIdList: List<String?>): JsonObject {
        // The list is typed to allow nulls, so a missing formulaId reaches toStringJsonArray as
        // is.
        return JsonObject().apply {
            addProperty(CODE_PROPERTY_KEY, RECEIPT_ID_SHADE_VALUE)
            add(VALUE_PROPERTY_KEY, recipeIdList.toStringJsonArray())
        }
    }
}
