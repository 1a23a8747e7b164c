/*
 * Pairs a median color with a recommendation, a result code and a match type. The three mutable
 * fields default to false, -1 and false, and can be set after the object is built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model

import android.graphics.Color
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco

data class ColorMatchResult(
    val medianColor: Color,
    val reco: BeamLipsColorReco,
    val result: Int,
    val matchType: ColorMatchType,
    var isShadeSuggested: Boolean = false,
    var nbLines: Int = -1,
    var bestMatch: Boolean = false
)
