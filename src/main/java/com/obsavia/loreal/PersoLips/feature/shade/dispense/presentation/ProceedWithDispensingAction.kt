/*
 * Callback that starts or retries dispensing a shade once the command executor allows it, after
 * clearing the previous result and resetting the progress animation.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.DispenseProgress

internal class ProceedWithDispensingAction(
    private val fragment: ShadeDispenseFragment,
    private val shade: Shade,
    private val fromFailureCta: Boolean
) : () -> Unit {
    override fun invoke() {
        // A null executor counts as unable to dispense, since only an explicit true passes; the
        // shade's color universe is then reported to the callback.
        if (fragment.commandExecutor?.canDispense(shade) == true) {
            fragment.dispenseResult = null
            fragment.view?.findViewById<DispenseProgress>(R.id.fragment_shade_dispense_progress)?.resetDispenseAnimation()
            // From the failure CTA, dispensing is handed to hideMotorStallViews; otherwise the
            // open dialog is closed before dispensing starts directly.
            if (fromFailureCta) {
                fragment.hideMotorStallViews(ExecuteDispensingAction(fragment))
            } else {
                fragment.closeDialog()
                fragment.executeDispensingProcess()
            }
        } else {
            fragment.callback?.onCannotDispense(shade.colorUniverse)
        }
    }
}
