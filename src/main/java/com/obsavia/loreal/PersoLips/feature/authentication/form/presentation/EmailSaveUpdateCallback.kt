/*
 * Handles the result of saving the email of an account being registered: success moves the form
 * to the first-name step, and failure shows the returned errors in a dialog that closes when
 * dismissed.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

class EmailSaveUpdateCallback(private val fragment: SignUpFormFragment) : BaseViewModel.SaveUpdateCallback {
    override fun onSuccess() {
        fragment.setupView(SignUpFormFragment.ViewMode.FIRST_NAME)
    }

    override fun onError(errorBag: List<String>) {
        fragment.openDialog(ErrorDialog.getInstance(errorBag = errorBag, callback = ErrorDialogCallback(fragment)))
    }
}
