/*
 * Nine view-mode constants carrying no data or behaviour, so each value serves purely as an
 * identifier.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model

enum class PickerViewMode {
    COLOR_WHEEL,
    ADJUST_COLOR_RESULT,
    CONFIRM_SHADE,
    SHADE_LIST,
    SHADE_SHARE,
    COLOR_UNIVERSE_LIST,
    COLOR_UNIVERSE_PALETTE_AND_LIST,
    SHADE_STYLIST_MAKEUP_LIST,
    SHADE_MATCH_MAKEUP
}
