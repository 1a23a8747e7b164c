/*
 * Four slide constants with no data or behaviour of their own.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model

enum class PickerSlide {
    SLIDE_01,
    SLIDE_02,
    SLIDE_03,
    SLIDE_04
}
