/*
 * Closes the sign-up fragment's open dialog when the guest email error dialog is dismissed.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

class SignUpFormFragmentGuestDialogCallback(private val fragment: SignUpFormFragment) : ErrorDialog.Callback {
    override fun onClosePressed() {
        fragment.closeDialog()
    }

}
