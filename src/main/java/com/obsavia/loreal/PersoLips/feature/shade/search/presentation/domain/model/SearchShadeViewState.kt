/*
 * A closed set of screen states: Searching, Error, or one of two successes that carry a list of
 * shades.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

sealed class SearchShadeViewState {
    object Searching : SearchShadeViewState()

    /**
     * This class is open so both successes share result, and a check for ShadeSearchSuccess
     * matches either one.
     */
    open class ShadeSearchSuccess(open val result: List<Shade>) : SearchShadeViewState()

    data class ShadeStylistSuccess(override val result: List<Shade>) : ShadeSearchSuccess(result)

    /**
     * Only a match success also carries the match type and the results for each color.
     */
    data class ShadeMatchSuccess(
        override val result: List<Shade>,
        val colorMatchType: ColorMatchType,
        val ColorMatchResults: List<ColorMatchResult>
    ) : ShadeSearchSuccess(result)

    object Error : SearchShadeViewState()
}
