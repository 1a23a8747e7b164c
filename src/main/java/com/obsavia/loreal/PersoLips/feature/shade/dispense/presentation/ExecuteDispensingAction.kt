/*
 * Callback that starts the fragment's dispensing process when invoked.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

internal class ExecuteDispensingAction(private val fragment: ShadeDispenseFragment) : () -> Unit {
    override fun invoke() {
        fragment.executeDispensingProcess()
    }
}
