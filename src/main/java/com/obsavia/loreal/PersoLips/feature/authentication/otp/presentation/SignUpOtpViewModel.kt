/*
 * Drives phone-number sign-up by one-time code: it checks whether a number already has an account,
 * creates a six-digit code, sends it by SMS, and checks what the user types against it. Network
 * work runs in viewModelScope coroutines, which fetch a token first and then make the call that
 * depends on it. Results reach the screen only through the LiveData fields. apiHitStarted is
 * posted true before a request and false on each outcome. Validation results are built up in
 * errorBag, which callers then get as a copy before it is cleared.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.replaceEachOccurence
import com.obsavia.loreal.PersoLips.feature.authentication.otp.ISignUpOtpContract
import com.obsavia.loreal.PersoLips.feature.authentication.otp.dataModel.SMSResponse
import com.obsavia.loreal.PersoLips.feature.authentication.otp.dataModel.TokenResponse
import com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetAuthTokenForChinaUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetUserForChinaUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel
import com.obsavia.loreal.PersoLips.models.api.CustomerListParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import java.security.SecureRandom
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.random.asKotlinRandom
import com.obsavia.loreal.PersoLips.utils.OTP_EXPIRY_DURATION

class SignUpOtpViewModel @Inject constructor(app: Application) :
    SignUpViewModel(app), ISignUpOtpContract.ViewModel {

    /**
     * These use cases are set by field injection; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getOtpAuthorisationUseCase: GetOtpAuthorisationUseCase

    @Inject
    lateinit var getSMSAuthorisationUseCase: GetSMSAuthorisationUseCase

    @Inject
    lateinit var getAuthTokenForChinaUseCase: GetAuthTokenForChinaUseCase

    @Inject
    lateinit var getUserForChinaUseCase: GetUserForChinaUseCase

    override val otpResponse = MutableLiveData<Pair<String, String>>()           //Stores Phone number, otp
    override val userExistLiveData = MutableLiveData<RegisterUserApiResponseForChina>()
    /**
     * Posted true when a request starts and false on each outcome, so observers can show and hide
     * progress.
     */
    override val apiHitStarted = MutableLiveData<Boolean>()
    override val apiHitFailed = MutableLiveData<Failure>()
    override val apiResultErrorMessage = MutableLiveData<String>()
    /**
     * Holds validation and send errors; posting here replaces the whole list rather than adding to
     * it.
     */
    override val errorBag = MutableLiveData<MutableList<String>>()



    /**
     * Gets an access token, sends the SMS with it, and posts (mobile, otp) only if the SMS reply
     * has ret == 0; the otp value itself is never sent back, so the caller must keep it for
     * verifyOTP.
     */
    override fun sendOtpAuthorisation(mobile: String, otp: String): Job {
        return viewModelScope.launch {
            apiHitStarted.postValue(true)
            val result = getOtpAuthorisationUseCase.execute()
            if (result is Success<*>) {
                val data: String = result.data as String
                // The use case returns raw JSON text, so it is parsed here into a TokenResponse
                // whose access_token authorises the SMS call.
                val model = GsonBuilder().create().fromJson(data, TokenResponse::class.java)
                val messageBody = getMessageWithOtp(otp)
                val smsAuthResp = getSMSAuthorisationUseCase.execute(
                    model.access_token,
                    mobile,
                    message = messageBody
                )
                if (smsAuthResp is Success<*>) {
                    val smsResponseData = smsAuthResp.data as String
                    val model = GsonBuilder().create().fromJson(
                        smsResponseData,
                        SMSResponse::class.java
                    )
                    apiHitStarted.postValue(false)
                    // A non-zero ret is a failure from the SMS service even though the HTTP call
                    // worked, so it gets its own send-SMS error message.
                    if (model.ret == 0) {
                        otpResponse.postValue(Pair(mobile, otp))
                    } else {
                        val errorMessage =
                            app.getString(R.string.Error_OTP_Send_SMS_text)
                        errorBag.postValue(mutableListOf(errorMessage))
                    }

                } else { smsAuthResp as Failure
                    apiHitStarted.postValue(false)
                    // An errorCode of -1 goes to apiCallFailed; any other code becomes a generic
                    // message in errorBag.
                    if (smsAuthResp.errorCode == -1) {
                        apiCallFailed(smsAuthResp)
                    } else {
                        val errorMessage =
                            app.getString(R.string.Error_Unknown_Try_Guest_Mode_text)
                        errorBag.postValue(mutableListOf(errorMessage))
                    }
                }
            } else { result as Failure
                apiHitStarted.postValue(false)
                if (result.errorCode == -1) {
                    apiCallFailed(result)
                } else {
                    val errorMessage =
                        app.getString(R.string.Error_Unknown_Try_Guest_Mode_text)
                    errorBag.postValue(mutableListOf(errorMessage))
                }
            }
        }
    }

    //region Validations
    override fun savePhoneNumber(phoneNumber: String, callback: BaseViewModel.SaveUpdateCallback) {
        val isPhoneValid = validatePhoneNumber(phoneNumber)
        if (isPhoneValid) {
            callback.onSuccess()
        } else {
            val errorList = mutableListOf<String>()
            errorBag.value?.let {
                errorList.addAll(it)          // Copy current list
            }
            callback.onError(errorList)
            clearErrorBag()
        }
    }

    /**
     * The check passes only if errorBag is null or empty afterwards, so errors left over from an
     * earlier check also make it fail.
     */
    override fun verifyOTP(otp: String, correctOtp: String, callback: BaseViewModel.SaveUpdateCallback) {
        val isOtpValid = validateOTP(otp, correctOtp)
        if (isOtpValid) {
            callback.onSuccess()
        } else {
            val errorList = mutableListOf<String>()
            errorBag.value?.let {
                errorList.addAll(it)          // Copy current list
            }
            callback.onError(errorList)
            clearErrorBag()
        }
    }

    override fun generateOTP(): String {
        // The result always has six digits, from 100000 up to 999998.
        val randomNumber = SecureRandom().asKotlinRandom().nextInt(100000, 999999)         // This will also include lower bound and exclude upper bound
        return randomNumber.toString()
    }

    /**
     * Progress starts here, but it is only turned off in checkIfMobileNumberExists or in the
     * failure branch below.
     */
    override fun fetchTokenAndCheckIfUserExists(mobileNumber: String) {
        apiHitStarted.postValue(true)
        viewModelScope.launch {
            val result = getAuthTokenForChinaUseCase.execute()
            if (result is Success) {
                // The token is sent as a Bearer authorization header value, for example "Bearer
                // abc" for an access token of "abc".
                val token = "Bearer ${result.data.accessToken}"
                checkIfMobileNumberExists(token, mobileNumber)
            } else {
                result as Failure
                apiCallFailed(result)
                apiHitStarted.postValue(false)
            }
        }
    }

    /**
     * Only a blank number is checked here; the result comes from the state of errorBag, not from
     * this check alone.
     */
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        if (phoneNumber.isBlank()) {
            addError(app.getString(R.string.Error_Phone_Number_Blank_text))
        }
        return if (errorBag.value == null) true else errorBag.value?.size == 0
    }

    /**
     * At most one error is added per call, in this order: "" gives the blank error, "12345"
     * against "123456" gives the invalid-length error, and "123457" gives the incorrect error.
     */
    private fun validateOTP(enteredOtp: String, validOtp: String): Boolean {
        if (enteredOtp.isBlank()) {
            addError(app.getString(R.string.Error_Otp_Blank_text))
        } else if (enteredOtp.length != validOtp.length) {
            addError(app.getString(R.string.Error_Otp_Invalid_text))
        } else if (enteredOtp != validOtp) {
            addError(app.getString(R.string.Error_Otp_Incorrect_text))
        }
        return if (errorBag.value == null) true else errorBag.value?.size == 0
    }

    //endregion

    //region Private functions
    private fun getMessageWithOtp(otp: String): String {
        // Fills the SMS template by swapping "%s" for the code and "%1$d" for OTP_EXPIRY_DURATION.
        return replaceEachOccurence(R.string.OTP_SMS_text, "%s", otp, "%1\$d", OTP_EXPIRY_DURATION.toString())
    }

    /**
     * Starts its own coroutine, inside the one started by fetchTokenAndCheckIfUserExists, and ends
     * the progress state for both.
     */
    private fun checkIfMobileNumberExists(authToken: String, mobileNumber: String) {
        var response : RegisterUserApiResponseForChina
        viewModelScope.launch {
            val param = CustomerListParameterForChina(
                phoneNumber = mobileNumber
            )
            val result = getUserForChinaUseCase.execute(authorization = authToken, query = param)
            if(result is Success) {
                response = result.data
                // A non-null message in a successful reply is treated as an error, so the user
                // data is posted only when message is null.
                if(response.message == null) {
                    userExistLiveData.postValue(response)
                } else {
                    apiCallFailed()
                }
                apiHitStarted.postValue(false)
            } else {
                result as Failure
                apiCallFailed(result)
                apiHitStarted.postValue(false)
            }
        }
    }
    //endregion
}
