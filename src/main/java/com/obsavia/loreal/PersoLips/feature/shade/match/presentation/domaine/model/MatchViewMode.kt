/*
 * The two view modes of the shade-match screen, paired with a flag in its view model.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match.presentation.domaine.model

enum class MatchViewMode {
    CLICK_IMAGE,
    SET_POINTS
}
