/*
 * Decides which use case the view model runs for a search.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model

enum class SearchType {
    SHADE_STYLIST,
    SHADE_MATCH
}
