/*
 * Error dialog callback for a BaseActivity: closing the dialog closes the activity's general dialog.
 */
package com.obsavia.loreal.PersoLips.bases

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

internal class ErrorDialogCallback(private val activity: BaseActivity) : ErrorDialog.Callback {
    override fun onClosePressed() {
        activity.closeDialog()
    }
}
