/*
 * Passes each selection change to the dialog's tubeSelected, tagged as tube TWO.
 */
package com.obsavia.loreal.PersoLips.dialogs

private class PrimingStartTubeListenerTwo(private val dialog: PrimingStartDialog) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        dialog.tubeSelected(PrimingStartDialog.Tubes.TWO, isSelected)
    }
}
