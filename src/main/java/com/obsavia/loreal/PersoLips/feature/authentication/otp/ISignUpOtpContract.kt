/*
 * Declares what a sign-up OTP view model must expose. The view observes LiveData fields for
 * validation errors, request start, failures, server error text, an OTP response pair and a
 * user-existence result, and it calls the operations to authorise OTP sending, check a mobile
 * number, save a phone number, verify an OTP and generate one.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp

import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import kotlinx.coroutines.Job

interface ISignUpOtpContract {

    interface ViewModel {

        val errorBag: MutableLiveData<MutableList<String>>
        val apiHitStarted: MutableLiveData<Boolean>
        val apiHitFailed: MutableLiveData<Failure>
        val apiResultErrorMessage: MutableLiveData<String>
        val otpResponse: MutableLiveData<Pair<String, String>>
        val userExistLiveData: MutableLiveData<RegisterUserApiResponseForChina>

        /**
         * Returns the launched Job, so a caller can cancel or join the authorisation request.
         */
        fun sendOtpAuthorisation(
            mobileNumber: String,
            otp: String
        ): Job
        fun fetchTokenAndCheckIfUserExists(mobileNumber: String)

        fun savePhoneNumber(phoneNumber: String, callback: BaseViewModel.SaveUpdateCallback)

        /**
         * Takes both the entered and the expected OTP, and reports the outcome through the
         * callback rather than a return value.
         */
        fun verifyOTP(
            otp: String,
            correctOtp: String,
            callback: BaseViewModel.SaveUpdateCallback
        )


        fun generateOTP(): String
    }
}
