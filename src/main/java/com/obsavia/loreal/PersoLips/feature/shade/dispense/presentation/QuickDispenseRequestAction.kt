/*
 * Callback that asks the user to confirm a quick dispense. If the executor can dispense the
 * state's shade, it opens a yes/cancel dialog wired to the confirm and cancel actions. Otherwise
 * it reports the shade's color universe through the fragment callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState

internal class QuickDispenseRequestAction(
    private val fragment: ShadeDispenseFragment,
    private val state: ShadeDispenseViewState.ShadeStatus
) : () -> Unit {
    override fun invoke() {
        // A null executor fails this check, so the dialog is never opened without one.
        if (fragment.commandExecutor?.canDispense(state.data) == true) {
            val title = fragment.getString(R.string.Alert_QuickDispense_title)
            val message = fragment.getString(R.string.Alert_QuickDispense_message)
            val dialog = GenericDialog
                .getInstance(
                    title,
                    message,
                    fragment.getString(R.string.Yes_text),
                    fragment.getString(R.string.Cancel_text),
                    QuickDispenseConfirmAction(fragment, state),
                    QuickDispenseCancelAction(fragment)
                )
            // Confirming leads to proceedWithDispensing with the same state's shade.
            fragment.openDialog(dialog)
        } else {
            fragment.callback?.onCannotDispense(state.data.colorUniverse)
        }
    }
}
