/*
 * Error kinds from which GetConfirmShadeErrorTextUseCase picks the message text it builds.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model

enum class PickerErrorType {
    CARTRIDGE_NEEDED,
    PRIMING_NEEDED,
    CARTRIDGE_MISSING,
    CARTRIDGE_MISMATCH,
    TRAVEL_MODE,
    CARTRIDGE_LOW_FILL,
    CARTRIDGE_EXPIRED
}
