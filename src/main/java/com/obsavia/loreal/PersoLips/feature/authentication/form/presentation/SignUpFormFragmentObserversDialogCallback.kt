/*
 * Dismisses the sign-up fragment's current dialog when the user presses close on an error dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

class SignUpFormFragmentObserversDialogCallback(private val fragment : SignUpFormFragment) : ErrorDialog.Callback {
    override fun onClosePressed() {
        fragment.closeDialog()
    }

}
