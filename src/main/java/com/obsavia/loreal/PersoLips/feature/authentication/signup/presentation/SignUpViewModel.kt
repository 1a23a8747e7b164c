/*
 * Drives the sign-in and sign-up entry steps: it checks the email or password locally, calls the
 * injected use cases, and reports every outcome through the LiveData fields that the screen
 * observes. For an email, it fetches an auth token and then runs a term query that searches for
 * customers by that email. If any customer matches, it runs a second query, filtered to customers
 * whose enabled flag is false, and posts the email, the first response and an enabled flag
 * together. For a password, it sends a Basic authorization header, then saves and posts the
 * returned user and switches the app to online mode. Dependencies come from a Toothpick subscope
 * that lives exactly as long as this view model.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthTokenUseCase
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetCustomerListUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.FormatClickableBoldStringUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.FormatMultipleClickableBoldStringUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetEnabledCustomerListUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.LoginUserUseCase
import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.FilteredQuery
import com.obsavia.loreal.PersoLips.models.api.FilteredQueryParametersOuter
import com.obsavia.loreal.PersoLips.models.api.LogInApiParameter
import com.obsavia.loreal.PersoLips.models.api.LogInInformationApiHeader
import com.obsavia.loreal.PersoLips.models.api.Query
import com.obsavia.loreal.PersoLips.models.api.TermFilterBooleanValue
import com.obsavia.loreal.PersoLips.models.api.TermFilterOuter
import com.obsavia.loreal.PersoLips.models.api.TermQuery
import com.obsavia.loreal.PersoLips.models.api.TermQueryOuter
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.utils.getAppVersion
import com.obsavia.loreal.PersoLips.utils.isEmailFormatValid
import com.obsavia.loreal.PersoLips.utils.saveAppMode
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import java.util.Base64

import javax.inject.Inject

import kotlinx.coroutines.launch

import toothpick.config.Module
import toothpick.ktp.KTP

/**
 * Fields are injected by the init block below rather than by the constructor, so the use cases are
 * only usable once construction has finished.
 */
open class SignUpViewModel
@Inject constructor(app: Application) : BaseViewModel(app), ISignUpContract.ViewModel {

    override fun onCleared() {
        // Closes the subscope opened in init, which is keyed to this instance, before normal
        // cleanup runs.
        KTP.closeScope(this)
        super.onCleared()
    }

    init {
        // Opens a subscope under the root, keyed to this instance, and fills the lateinit fields.
        // Kotlin runs initializers in declaration order, so this runs before the LiveData fields
        // below are created, but it only sets the lateinit fields.
        KTP.openRootScope().openSubScope(this).installModules(Module()).inject(this)
    }

    @Inject
    lateinit var getAuthTokenUseCase: GetAuthTokenUseCase
    @Inject
    lateinit var getCustomerListUseCase: GetCustomerListUseCase
    @Inject
    lateinit var getEnabledCustomerListUseCase: GetEnabledCustomerListUseCase
    @Inject
    lateinit var loginUserUseCase: LoginUserUseCase
    @Inject
    lateinit var formatClickableBoldStringUseCase: FormatClickableBoldStringUseCase
    @Inject
    lateinit var formatMultipleClickableBoldStringUseCase: FormatMultipleClickableBoldStringUseCase

    // Receives the email when the customer query finds no match, meaning no account exists for
    // that address.
    override val noRecordUserNameSignUp: MutableLiveData<String> = MutableLiveData()
    // Carries the email, the customer list response and whether that customer counts as enabled,
    // all posted at once so observers see a consistent triple.
    override val userExistCredentials: MutableLiveData<Triple<String, CustomerListApiResponse, Boolean>> =
        MutableLiveData()
    override val userInformation: MutableLiveData<UserInformation> = MutableLiveData()
    override val apiHitStarted: MutableLiveData<Boolean> = MutableLiveData()
    override val apiHitFailed: MutableLiveData<Failure> = MutableLiveData()
    override val apiResultErrorMessage: MutableLiveData<String> = MutableLiveData()
    // Holds local validation messages and token-failure messages as one list, shown as a batch.
    override val errorBag: MutableLiveData<MutableList<String>> = MutableLiveData()

    override fun validateEmailAddress(emailAddress: String): MutableList<String> {
        val emailErrorList = ArrayList<String>()
        // `when` takes only the first matching branch, so the list holds at most one message.
        // Blank input gets the blank message and is never also checked for format.
        when {
            emailAddress.isBlank() -> emailErrorList.add(
                app.getString(
                    R.string.Error_Email_blank_text
                )
            )
            !emailAddress.isEmailFormatValid() -> emailErrorList.add(
                app.getString(
                    R.string.Error_Email_invalid_text
                )
            )
        }
        return emailErrorList
    }

    // Returns the launched Job. Validation errors stop the flow here, before any network call is
    // made.
    override fun addEmailAddress(email: String) = viewModelScope.launch {
        val emailErrorList = validateEmailAddress(email)
        if (emailErrorList.isNotEmpty()) {
            errorBag.postValue(emailErrorList)
            return@launch
        }
        apiHitStarted.postValue(true)
        val apiResult = getAuthTokenUseCase.execute()
        // A token is needed first because both customer queries send it as a bearer header.
        when (apiResult) {
            is Success -> {
                // Builds a term query whose field and operator come from resources and whose
                // single value is the entered email.
                apiResult.data.let { tokenResponse ->
                    val query = CustomerListApiParameter(
                        Query(
                            TermQuery(
                                listOf(app.getString(R.string.term_query_field)),
                                operator = app.getString(R.string.term_query_operator),
                                values = listOf(email)
                            )
                        )
                    )
                    getCustomerList(tokenResponse.accessToken, query, email)
                }
            }
            is Failure -> {
                apiHitStarted.postValue(false)
                // An error code of -1 goes to the shared failure handler. A 401 maps to the
                // invalid email or password message, and any other code maps to the unknown-error
                // message in errorBag.
                if (apiResult.errorCode == -1) {
                    apiCallFailed(apiResult)
                } else {
                    val errorMessageString = if (apiResult.errorCode == 401)
                        app.getString(R.string.Error_Invalid_Email_Or_Password_text)
                    else
                        app.getString(R.string.Error_unknown_text)
                    errorBag.postValue(
                        mutableListOf(errorMessageString)
                    )
                }
            }
            else -> {}
        }
    }

    override fun logInRegisteredUser(emailAddress: String, password: String) =
        viewModelScope.launch {
            val passwordErrorList = validatePassword(password)
            if (passwordErrorList.isNotEmpty()) {
                errorBag.postValue(passwordErrorList)
                return@launch
            }
            apiHitStarted.postValue(true)
            // The header text is encoded as UTF-8 bytes, since Kotlin's toByteArray defaults to
            // UTF-8, and then as Base64. It is then placed into the access_token_basic resource
            // format.
            val encodedHeader = Base64.getEncoder().encodeToString(
                LogInInformationApiHeader(emailAddress, password).header.toByteArray()
            )
            when (val apiResult = loginUserUseCase.execute(
                authorization = app.getString(R.string.access_token_basic, encodedHeader),
                logInApiParameter = LogInApiParameter()
            )) {
                is Success -> {
                    apiResult.data.let {
                        // Maps the login response into the stored user model. A missing nickname
                        // becomes an empty string.
                        val user = UserInformation(
                            emailAddress = it.email,
                            login = it.nickName ?: "",
                            firstName = it.firstName,
                            lastName = it.lastName,
                            customerId = it.customerId,
                            customerNo = it.customerNo,
                            gender = it.gender
                        )
                        // The user is saved before being posted, so an observer reacting to the
                        // post can already read the stored user.
                        UserInformation.saveUserInformation(user)
                        userInformation.postValue(user)
                        saveAppMode(AppMode.ONLINE)
                    }
                }
                is Failure -> {
                    // Posting null after the failure handler gives observers of userInformation a
                    // definite result even when login fails.
                    apiCallFailed(apiResult)
                    userInformation.postValue(null)
                }
                else -> {}
            }
        }

    // The app version together with the mode the email step picked.
    override fun getAppInfo(appMode: AppMode): Pair<String, AppMode> = Pair(getAppVersion(), appMode)

    // Delegates directly to the use case, which builds the clickable bold text and invokes the
    // callback when the text is tapped.
    override fun formatClickableBoldString(
        value: String,
        context: Context,
        callback: () -> Unit
    ): SpannableStringBuilder = formatClickableBoldStringUseCase.execute(value, context, callback)

    override fun formatMultipleClickableBoldString(
        value: String,
        context: Context,
        firstCallback: () -> Unit,
        secondCallback: () -> Unit
    ): SpannableStringBuilder? = formatMultipleClickableBoldStringUseCase.execute(
        value,
        context,
        firstCallback,
        secondCallback
    )

    // Only rejects a blank password. The result uses the same list shape as email validation so
    // both can feed errorBag.
    private fun validatePassword(password: String): MutableList<String> {
        val passwordErrorList = ArrayList<String>()
        if (password.isBlank()) {
            passwordErrorList.add(app.getString(com.obsavia.loreal.PersoLips.R.string.Error_Password_blank_text))
        }
        return passwordErrorList
    }

    // Suspends through up to two sequential queries, using the same bearer token for each.
    private suspend fun getCustomerList(
        accessToken: String,
        query: CustomerListApiParameter,
        email: String
    ) {
        when (val apiResult =
            getCustomerListUseCase.execute(
                authorization = app.getString(
                    R.string.access_token_bearer,
                    accessToken
                ), customerListApiParameter = query
            )) {
            is Success -> {
                val response =
                    apiResult.data
                // A count of zero, or anything lower, is treated as an unknown email. The loading
                // flag is cleared here because this path ends the flow.
                if (response.count <= 0) {
                    noRecordUserNameSignUp.postValue(email)
                    apiHitStarted.postValue(false)
                    return
                }
                // Same term query, filtered to customers that are not enabled
                isUserEnabled(
                    accessToken,
                    CustomerEnabledApiParameter(
                        FilteredQuery(
                            FilteredQueryParametersOuter(
                                TermQueryOuter(query.query.termQuery), TermFilterOuter(
                                    TermFilterBooleanValue(
                                        app.getString(R.string.term_filter_query_field_enabled),
                                        app.getString(R.string.term_query_operator),
                                        mutableListOf(false)
                                    )
                                )
                            )
                        )
                    )
                ).let {
                    // Runs after isUserEnabled returns, including when that call failed and
                    // returned false.
                    apiHitStarted.postValue(false)
                    userExistCredentials.postValue(Triple(email, response, it))
                }
            }
            is Failure -> {
                apiCallFailed(apiResult)
            }
            else -> {}
        }
    }

    // Returns true when the filtered query finds no customer with enabled set to false. For
    // example, a count of 0 gives true and a count of 1 gives false. A failed call reports through
    // apiCallFailed and yields false.
    private suspend fun isUserEnabled(accessToken: String, query: CustomerEnabledApiParameter) =
        when (val apiResult = getEnabledCustomerListUseCase.execute(
            authorization = app.getString(
                R.string.access_token_bearer,
                accessToken
            ), customerEnabledApiParameter = query
        )) {
            is Success -> {
                // Clears the loading flag here as well as in the caller, so it ends false on this
                // path whichever post is observed last.
                apiHitStarted.postValue(false)
                apiResult.data.count <= 0
            }
            is Failure -> {
                apiCallFailed(apiResult)
                false
            }
            else -> false
        }
}
