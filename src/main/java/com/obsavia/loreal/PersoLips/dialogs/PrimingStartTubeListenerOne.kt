/*
 * Passes each selection change to the dialog's tubeSelected, tagged as tube ONE.
 */
package com.obsavia.loreal.PersoLips.dialogs

private class PrimingStartTubeListenerOne(private val dialog: PrimingStartDialog) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        dialog.tubeSelected(PrimingStartDialog.Tubes.ONE, isSelected)
    }
}
