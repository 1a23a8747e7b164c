/*
 * Passes an error dialog's close press to the sign-up fragment, which then dismisses the open
 * dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

class ApiErrorDialogCallback(private val fragment : SignUpFormFragment) : ErrorDialog.Callback {
    override fun onClosePressed() {
        fragment.closeDialog()
    }
}
