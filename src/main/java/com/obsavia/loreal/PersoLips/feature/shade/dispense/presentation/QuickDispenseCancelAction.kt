/*
 * Cancel callback of the quick dispense dialog; it only closes the dialog.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

internal class QuickDispenseCancelAction(private val fragment: ShadeDispenseFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeDialog()
    }
}
