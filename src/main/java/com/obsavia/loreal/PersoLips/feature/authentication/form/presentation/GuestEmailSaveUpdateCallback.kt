/*
 * Handles the result of saving the guest profile's email or phone number: success moves the form
 * to the first-name step, and failure shows the returned errors in the guest email error dialog.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

class GuestEmailSaveUpdateCallback(private val fragment: SignUpFormFragment) : BaseViewModel.SaveUpdateCallback {
    override fun onSuccess() {
        fragment.setupView(SignUpFormFragment.ViewMode.FIRST_NAME)
    }

    override fun onError(errorBag: List<String>) {
        fragment.openDialog(
            ErrorDialog.getInstance(
                errorBag = errorBag,
                callback = SignUpFormFragmentGuestDialogCallback(fragment)
            )
        )
    }
}
