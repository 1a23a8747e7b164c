/*
 * Declares the contract for the sign-up screen's view model. Its MutableLiveData fields carry
 * state and errors out to observers. The format methods turn tagged strings into clickable bold
 * text. addEmailAddress and logInRegisteredUser launch coroutine work and return its Job.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup

import android.content.Context
import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.Failure

import kotlinx.coroutines.Job

interface ISignUpContract {

    interface ViewModel {

        val errorBag: MutableLiveData<MutableList<String>>
        val userExistCredentials: MutableLiveData<Triple<String, CustomerListApiResponse, Boolean>>
        val userInformation: MutableLiveData<UserInformation>
        val noRecordUserNameSignUp: MutableLiveData<String>
        val apiHitStarted: MutableLiveData<Boolean>
        val apiResultErrorMessage: MutableLiveData<String>
        val apiHitFailed: MutableLiveData<Failure>

        /**
         * The return type is nullable, unlike formatClickableBoldString's, which matches
         * FormatMultipleClickableBoldStringUseCase: that use case gives null when either link tag
         * is missing.
         */
        fun formatMultipleClickableBoldString(
            value: String,
            context: Context,
            firstCallback: () -> Unit,
            secondCallback: () -> Unit
        ): SpannableStringBuilder?

        fun formatClickableBoldString(
            value: String,
            context: Context,
            callback: () -> Unit
        ): SpannableStringBuilder

        fun validateEmailAddress(emailAddress: String): MutableList<String>
        /**
         * The returned Job lets a caller wait on or cancel the launched work.
         */
        fun addEmailAddress(email: String): Job
        fun logInRegisteredUser(emailAddress: String, password: String): Job
        fun getAppInfo(appMode: AppMode): Pair<String, AppMode>
    }
}
