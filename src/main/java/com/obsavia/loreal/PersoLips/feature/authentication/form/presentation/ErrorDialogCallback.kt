/*
 * Error dialog callback for the sign-up form, holding its form fragment; close dismisses the
 * fragment's open dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

internal class ErrorDialogCallback(private val fragment: SignUpFormFragment): ErrorDialog.Callback {

    override fun onClosePressed() {
        fragment.closeDialog()
    }

}
