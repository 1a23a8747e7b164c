/*
 * Handles the contact step of guest sign-up and branches on signUpMode. In phone mode it copies
 * the stored phone number and the subscription choice, then requires both China consent boxes
 * before it moves to the first-name step. In other modes it requires the Taiwan consent box and
 * validates the lowercased, trimmed email. It then either shows the validation errors or stores
 * the email and subscription flags and moves on.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import java.util.Locale
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpFormFragmentGuestEmailClickListener(private val view: View, private val fragment: SignUpFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Ignore clicks that follow the previous one within 600 ms
        if (now - lastClickTime < CLICK_TIME_INTERVAL) {
            return
        }
        // This time is shared with the registered-user email listener, so the 600 ms window covers
        // clicks on both.
        lastClickTime = now

        view.findViewById<TextView>(R.id.tv_create_new_account)?.hideKeyboard()

        // Phone mode never reads the email field, and the number comes from the fragment's
        // phoneNumber property.
        if(fragment.signUpMode == SignUpFormFragment.SignUpMode.PHONE){
            fragment.userInformation.phoneNumber = fragment.phoneNumber
            fragment.userInformation.isEmailSubscription = view.findViewById<CheckBox>(R.id.cb_subscription).isChecked
            // Both China boxes must be checked. The phone number and subscription were already
            // written above, so a rejected click still leaves them in userInformation.
            if(getSelectedRegion() == Region.CHINA && !(view.findViewById<CheckBox>(R.id.cb_privacy_policy_for_china).isChecked && view.findViewById<CheckBox>(R.id.cb_terms_of_use_for_china).isChecked)) {
                fragment.showErrorDialog(message = fragment.getString(R.string.Error_Consent_Box_UnChecked_message), ctaTitle = fragment.getString(R.string.OK_text))
            }else{
                fragment.setupView(SignUpFormFragment.ViewMode.FIRST_NAME)
            }

        }else{
            // In email mode only Taiwan needs the consent box, and other regions go straight to
            // validation.
            if(getSelectedRegion() == Region.TAIWAN && !view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked) {
                fragment.showErrorDialog(message = fragment.getString(R.string.Error_Consent_Box_UnChecked_message), ctaTitle = fragment.getString(R.string.OK_text))
            }else {
                val emailAddress = view.findViewById<CustomEditText>(R.id.et_email).text.toString().lowercase(Locale.getDefault()).trim()
                // An empty list means the email passed validation. Any messages are shown together
                // in one dialog.
                val errors = fragment.signUpViewModel.validateEmailAddress(emailAddress)
                if (errors.isNotEmpty()) {
                    fragment.openDialog(
                        ErrorDialog.getInstance(
                            ctaTitle = fragment.getString(R.string.OK_text),
                            errorBag = errors,
                            callback = SignUpFormFragmentGuestDialogCallback(fragment)
                        )
                    )
                } else {
                    // userInformation changes only after validation passes, so a rejected email
                    // leaves the earlier values in place.
                    fragment.userInformation.emailAddress = emailAddress
                    fragment.userInformation.isEmailSubscription = view.findViewById<CheckBox>(R.id.cb_subscription).isChecked
                    fragment.isSubscriptionForTaiwan = view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked
                    fragment.setupView(SignUpFormFragment.ViewMode.FIRST_NAME)
                }
            }
        }
    }
}
