/*
 * Handles the result of saving the first name: success moves the form to the last-name step, and
 * failure shows the returned errors in a dialog that closes when dismissed.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

class FirstNameSaveUpdateCallback(private val fragment: SignUpFormFragment) : BaseViewModel.SaveUpdateCallback {
    override fun onSuccess() {
        fragment.setupView(SignUpFormFragment.ViewMode.LAST_NAME)
    }

    override fun onError(errorBag: List<String>) {
        fragment.openDialog(ErrorDialog.getInstance(errorBag = errorBag, callback = SignUpFormFragmentFirstNameErrorDialogCallback(fragment)))
    }

}
