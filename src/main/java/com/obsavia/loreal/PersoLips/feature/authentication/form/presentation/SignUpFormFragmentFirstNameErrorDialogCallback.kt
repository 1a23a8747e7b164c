/*
 * Dismisses the sign-up fragment's open dialog when the user presses close on the first-name error
 * dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

class SignUpFormFragmentFirstNameErrorDialogCallback(private val fragment: SignUpFormFragment) : ErrorDialog.Callback {
    override fun onClosePressed() {
        fragment.closeDialog()
    }
}
