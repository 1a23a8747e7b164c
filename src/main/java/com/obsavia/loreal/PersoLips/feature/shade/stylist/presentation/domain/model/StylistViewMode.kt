/*
 * The two modes the stylist screen switches between.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.model

enum class StylistViewMode {
    CLICK_IMAGE,
    SET_POINTS;
}
