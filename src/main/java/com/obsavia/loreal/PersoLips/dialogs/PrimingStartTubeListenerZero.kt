/*
 * Passes each selection change to the dialog's tubeSelected, tagged as tube ZERO.
 */
package com.obsavia.loreal.PersoLips.dialogs

private class PrimingStartTubeListenerZero(private val dialog: PrimingStartDialog) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        dialog.tubeSelected(PrimingStartDialog.Tubes.ZERO, isSelected)
    }
}
