/*
 * Handles the email step for a registered user. After a click debounce, and in Taiwan a required
 * consent check, it hides the keyboard. It then copies the lowercased, trimmed email and the
 * subscription choices into the fragment's userInformation and asks signUpViewModel to add the
 * email.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import java.util.Locale
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpFormFragmentEmailClickListener (private val view: View, private val fragment: SignUpFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Ignore clicks that follow the previous one within 600 ms
        if (now - lastClickTime < CLICK_TIME_INTERVAL) {
            return
        }
        // lastClickTime is a shared top-level value that the guest email listener also sets, so a
        // click here soon after a guest click is dropped too.
        lastClickTime = now

        // Returns before any field is written, so an unchecked Taiwan consent box leaves
        // userInformation as it was.
        if (getSelectedRegion() == Region.TAIWAN && !view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked) {
            fragment.showErrorDialog(message = fragment.getString(R.string.Error_Consent_Box_UnChecked_message), ctaTitle = fragment.getString(R.string.OK_text))
            return
        }
        view.findViewById<TextView>(R.id.tv_create_new_account)?.hideKeyboard()
        fragment.userInformation.emailAddress = view.findViewById<CustomEditText>(R.id.et_email).text.toString().lowercase(Locale.getDefault()).trim()
        fragment.userInformation.isEmailSubscription = view.findViewById<CheckBox>(R.id.cb_subscription).isChecked
        fragment.isSubscriptionForTaiwan = view.findViewById<CheckBox>(R.id.cb_subscription_for_taiwan).isChecked
        fragment.signUpViewModel.addEmailAddress(fragment.userInformation.emailAddress)
    }
}
