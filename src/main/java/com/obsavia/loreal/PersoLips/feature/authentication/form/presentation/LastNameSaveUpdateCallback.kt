/*
 * Decides what follows a successful last-name save. Guests finish sign-up at once, either by
 * registering through the China token flow in phone mode or by passing userInformation to the
 * fragment's callback in offline mode. Users who are not guests go on to the password step. Errors
 * appear in a dialog that can be dismissed.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.view.View
import android.widget.TextView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

class LastNameSaveUpdateCallback(private val fragment: SignUpFormFragment, private val view: View) : BaseViewModel.SaveUpdateCallback {
    override fun onSuccess() {
        if (fragment.guestModeEnabled) {
            // Only the guest path hides the keyboard here, because no further form step is shown
            // after it.
            view.findViewById<TextView>(R.id.signup_form_last_name_next)?.hideKeyboard()

            if(fragment.signUpMode == SignUpFormFragment.SignUpMode.PHONE){
                fragment.viewModel.fetchTokenAndRegisterUserForChina(fragment.userInformation, fragment.randomUidForChinaRegistration)
            }else {
                // callback is nullable, so if it is unset this guest finish does nothing.
                fragment.callback?.onGuestModeCreateClick(fragment.userInformation, AppMode.OFFLINE)
            }
        } else {
            fragment.setupView(SignUpFormFragment.ViewMode.PASSWORD)
        }
    }

    override fun onError(errorBag: List<String>) {
        fragment.openDialog(
            ErrorDialog.getInstance(
                errorBag = errorBag,
                callback = SignUpFormFragmentLastNameErrorDialogCallback(fragment)
            )
        )
    }

}
