/*
 * Declares the contract for a multi-step sign-up form. The ViewModel side takes field input and
 * registration requests and exposes its state as LiveData: view mode with direction, progress, API
 * start, error message, failure and error list. The view side sets up each form step and updates
 * the progress bar. Each setup method takes the same isForward flag that setupView receives.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form

import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import kotlinx.coroutines.Job

interface ISignUpFormContract {

    interface ViewModel {
        fun fetchTokenAndRegisterUserForChina(userInformation: UserInformation, randomUidForChinaRegistration: String)
        /**
         * Unlike the China variant, this returns the coroutine Job, so a caller can cancel or wait
         * on the guest-token registration.
         */
        fun fetchGuestTokenAndRegisterUser(userInformation: UserInformation): Job
        fun setupView(viewMode: SignUpFormFragment.ViewMode, isForward: Boolean)
        /**
         * Each add method reports the outcome of saving or updating the value through the given
         * callback rather than a return value.
         */
        fun addFirstName(firstName: String, callback: BaseViewModel.SaveUpdateCallback)
        fun addLastName(lastName: String, callback: BaseViewModel.SaveUpdateCallback)
        fun addUserName(username: String, callback: BaseViewModel.SaveUpdateCallback)
        fun addPassword(password: String, callback: BaseViewModel.SaveUpdateCallback)
        fun addEmail(
            email: String,
            isEmailSubscription: Boolean,
            isTOUForChinaChecked: Boolean,
            isPPForChinaChecked: Boolean,
            isSubscriptionForTaiwan: Boolean,
            appInfo: Pair<String, AppMode>,
            callback: BaseViewModel.SaveUpdateCallback
        )
        fun addEmailOrPhoneNumberForGuestUser(
            emailOrPhoneNumber: String,
            isTOUForChinaChecked: Boolean,
            isPPForChinaChecked: Boolean,
            isSubscriptionForTaiwan: Boolean,
            isEmailSubscription: Boolean,
            callback: BaseViewModel.SaveUpdateCallback
        )
        fun clearErrorBagOnGoingBack()

        val selectedViewMode: MutableLiveData<Pair<SignUpFormFragment.ViewMode, Boolean>>

        val registerUser: MutableLiveData<UserInformation>

        val progress: MutableLiveData<Int>

        val apiHitStarted: MutableLiveData<Boolean>

        val apiResultErrorMessage: MutableLiveData<String>

        val apiHitFailed: MutableLiveData<Failure>

        val errorBag: MutableLiveData<MutableList<String>>

    }

    interface ViewCapabilities {
        fun updateProgressBar(progress: Int)
        fun setupFirstNameView(isForward: Boolean)
        fun setupLastNameView(isForward: Boolean)
        fun setupEmailView(isForward: Boolean)
        fun setupPasswordView(isForward: Boolean)
        fun setupProfileView(isForward: Boolean)
    }
}
