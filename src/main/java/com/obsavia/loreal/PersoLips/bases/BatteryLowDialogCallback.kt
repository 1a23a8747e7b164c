/*
 * The battery-low dialog's OK action: closes the activity's general dialog.
 */
package com.obsavia.loreal.PersoLips.bases

internal class BatteryLowDialogCallback(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.closeDialog()
    }
}
