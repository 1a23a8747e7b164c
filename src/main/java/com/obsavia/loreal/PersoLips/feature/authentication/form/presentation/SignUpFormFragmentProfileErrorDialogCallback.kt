/*
 * Dismisses the sign-up fragment's open dialog when the user closes the profile error dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

class SignUpFormFragmentProfileErrorDialogCallback(private val fragment: SignUpFormFragment) : ErrorDialog.Callback {
    override fun onClosePressed() {
        fragment.closeDialog()
    }
}
