/*
 * States the dispense screen can show: the initial state, a shade, or a dispense status whose
 * failure reason defaults to NONE.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

sealed class ShadeDispenseViewState {
    object Init: ShadeDispenseViewState()
    class ShadeStatus(val data: Shade) : ShadeDispenseViewState()
    class DispensingStatus(val status: DispenseStatus, val failReason:DispenseFailureReason = DispenseFailureReason.NONE) : ShadeDispenseViewState()
}
