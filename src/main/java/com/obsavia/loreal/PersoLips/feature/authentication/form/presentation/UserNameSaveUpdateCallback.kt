/*
 * Carries the result of a sign-up save or update step: on success it asks the form's view model to
 * fetch a guest token and register the fragment's user information, and on failure it opens an
 * error dialog listing the errors.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

internal class UserNameSaveUpdateCallback(private val fragment: SignUpFormFragment): BaseViewModel.SaveUpdateCallback {

    override fun onSuccess() {
        fragment.viewModel.fetchGuestTokenAndRegisterUser(fragment.userInformation)
    }

    override fun onError(errorBag: List<String>) {
        val errorDialog = ErrorDialog.getInstance(
            errorBag = errorBag,
            callback = ErrorDialogCallback(fragment)
        )
        fragment.openDialog(errorDialog)
    }

}
