/*
 * Confirm callback of the quick dispense dialog, which proceeds to dispense the shade held in the
 * ShadeStatus captured when the dialog was built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState

internal class QuickDispenseConfirmAction(
    private val fragment: ShadeDispenseFragment,
    private val state: ShadeDispenseViewState.ShadeStatus
) : () -> Unit {
    override fun invoke() {
        fragment.proceedWithDispensing(state.data)
    }
}
