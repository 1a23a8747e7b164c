/*
 * Handles the result of saving the password: success moves the form to the profile step, and
 * failure shows the returned error list in a dialog the user can close.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

class PasswordSaveUpdateCallback(private val fragment: SignUpFormFragment) : BaseViewModel.SaveUpdateCallback {
    override fun onSuccess() {
        fragment.setupView(SignUpFormFragment.ViewMode.PROFILE)
    }

    override fun onError(errorBag: List<String>) {
        fragment.openDialog(
            ErrorDialog.getInstance(
                errorBag = errorBag,
                callback = SignUpFormFragmentPasswordErrorDialogCallback(fragment)
            )
        )
    }

}
