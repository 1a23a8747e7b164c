/*
 * Kinds of color match, carried by ColorMatchResult and ShadeMatchSuccess.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model

enum class ColorMatchType {
    NONE,
    EXACT,
    CLOSEST,
    SUGGESTION
}
