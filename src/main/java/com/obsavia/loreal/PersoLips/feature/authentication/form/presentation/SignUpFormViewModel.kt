/*
 * Validates sign-up form input step by step and registers the new account through remote services,
 * publishing results as LiveData. Each add method runs its checks, which push messages into the
 * shared errorBag. It then reports success if the bag is empty, or hands the callback a copy of
 * the messages and empties the bag. One registration path gets a token, checks whether the login
 * is already used as a nickname, gets guest authorization and then registers and stores the user.
 * The China path gets its own token and sends a phone-based payload tagged with a caller-supplied
 * uuid.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.feature.authentication.form.ISignUpFormContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetAuthTokenForChinaUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetEnabledCustomerListUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetGuestCustomerAuthorizationUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserForChinaUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserUseCase
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel
import com.obsavia.loreal.PersoLips.models.api.ChinaApiCredential
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import com.obsavia.loreal.PersoLips.models.api.Query
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiCustomer
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameter
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.TermQuery
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.getString
import com.obsavia.loreal.PersoLips.utils.getProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.isPasswordFormatValid
import com.obsavia.loreal.PersoLips.utils.saveAppMode
import com.obsavia.loreal.PersoLips.utils.toString
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignUpFormViewModel @Inject constructor(app: Application): SignUpViewModel(app),
    ISignUpFormContract.ViewModel{

    /**
     * Receives the stored user after a successful registration; the China path also posts null
     * here when the service answers success false.
     */
    override val registerUser = MutableLiveData<UserInformation>()
    /**
     * Holds the form step to show plus the direction flag, as given to setupView.
     */
    override val selectedViewMode = MutableLiveData<Pair<SignUpFormFragment.ViewMode, Boolean>>()
    override val progress = MutableLiveData<Int>()

    @Inject
    lateinit var getAuthTokenForChinaUse: GetAuthTokenForChinaUseCase

    @Inject
    lateinit var registerUserForChinaUseCase: RegisterUserForChinaUseCase

    @Inject
    lateinit var registerUserUseCase: RegisterUserUseCase

    @Inject
    lateinit var getGuestCustomerAuthorizationUseCase: GetGuestCustomerAuthorizationUseCase

    @Inject
    lateinit var customerListUseCase: GetEnabledCustomerListUseCase

    /**
     * Set true when a registration chain starts and posted false when it ends, from several
     * branches below.
     */
    override val apiHitStarted = MutableLiveData<Boolean>()
    override val apiHitFailed = MutableLiveData<Failure>()
    override val apiResultErrorMessage = MutableLiveData<String>()
    /**
     * Validation messages build up here between checks; every pass or fail decision below is made
     * by counting this list.
     */
    override val errorBag = MutableLiveData<MutableList<String>>()


    /**
     * Passes only if errorBag is empty after the check, so any message left from an earlier step
     * would also fail this one; createErrorBag empties the bag after each failure, so the next
     * attempt starts clean.
     */
    override fun addFirstName(firstName: String, callback: BaseViewModel.SaveUpdateCallback) {
        if (validateFirstName(firstName)){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    override fun addLastName(lastName: String, callback: BaseViewModel.SaveUpdateCallback) {
        if (validateLastName(lastName)){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    override fun addPassword(password: String, callback: BaseViewModel.SaveUpdateCallback) {
        if (validatePassword(password)){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    override fun addUserName(username: String, callback: BaseViewModel.SaveUpdateCallback) {
        if (validateUsername(username)){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    // Only the email is checked here; the consent flags and the app info are not.
    override fun addEmail(
        email: String,
        isEmailSubscription: Boolean,
        isTOUForChinaChecked: Boolean,
        isPPForChinaChecked: Boolean,
        isSubscriptionForTaiwan: Boolean,
        appInfo: Pair<String, AppMode>,
        callback: BaseViewModel.SaveUpdateCallback
    ) {
        // Each message from validateEmailAddress is added separately, so one bad address can yield
        // several entries, all reported together.
        validateEmailAddress(email).forEach { addError(it) }
        if ((errorBag.value?.size ?: 0) == 0){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    // China signs guests up by phone and needs both consent boxes; other regions check the email.
    override fun addEmailOrPhoneNumberForGuestUser(
        emailOrPhoneNumber: String,
        isTOUForChinaChecked: Boolean,
        isPPForChinaChecked: Boolean,
        isSubscriptionForTaiwan: Boolean,
        isEmailSubscription: Boolean,
        callback: BaseViewModel.SaveUpdateCallback
    ) {
        // For China the phone number itself is not validated here, only that both consent boxes
        // were ticked; one unticked box is enough to fail.
        if (getSelectedRegion() == Region.CHINA) {
            if (!(isTOUForChinaChecked && isPPForChinaChecked)) addError(getString(R.string.Error_Consent_Box_UnChecked_message))
        } else {
            validateEmailAddress(emailOrPhoneNumber).forEach { addError(it) }
        }
        if ((errorBag.value?.size ?: 0) == 0){
            callback.onSuccess()
        }
        else{
            createErrorBag { callback.onError(it) }
        }
    }

    private fun validateFirstName(firstName: String): Boolean {
        if (firstName.isBlank()){
            addError(getString(R.string.Error_Name_blankFirstName_text))
        }
        // The result reflects the whole bag, not only this check, so it stays false while any
        // earlier message is still in it.
        return (errorBag.value?.size ?: 0) == 0
    }

    private fun validateLastName(lastName: String): Boolean {
        if (lastName.isBlank()){
            addError(getString(R.string.Error_Name_blankLastName_text))
        }
        return (errorBag.value?.size ?: 0) == 0
    }

    private fun validatePassword(password: String): Boolean {
        when {
            password.isBlank() -> addError(getString(R.string.Error_Password_blank_text))
            // The when stops at the first matching branch, so a blank password reports only the
            // blank message and never the format one.
            !password.isPasswordFormatValid() -> addError(app.getString(R.string.Error_Password_invalid_text, 8))
        }
        return (errorBag.value?.size ?: 0) == 0
    }

    private fun validateUsername(username: String): Boolean {
        when {
            username.isBlank() -> addError(getString(R.string.Error_Username_blank_text))
            // The regex accepts an empty string, so the blank case must be tested first to reject
            // it; "ab12" passes, while "ab_12" and "ab 12" fail.
            !isUsernameValid(username) -> addError(getString(R.string.Error_Username_invalid_text))
        }
        return (errorBag.value?.size ?: 0) == 0
    }

    private fun isUsernameValid(username: String): Boolean {
        val patternString = "^[a-zA-Z0-9]*$" //Alphanumeric
        return patternString.toRegex().matches(username)
    }

    /**
     * Copies the messages into a new list before clearing, so the callback keeps its list even
     * though the bag is emptied afterwards. For example, a blank first name leaves one message;
     * onError receives a list with that message, and the bag is then empty for the next try.
     */
    private fun createErrorBag(onError: (errorBag: ArrayList<String>)->Unit){
        val list = ArrayList<String>()
        errorBag.value?.let { list.addAll(it) }
        onError(list)
        clearErrorBag()
    }

    /**
     * API Call
     */
    override fun fetchGuestTokenAndRegisterUser(userInformation: UserInformation): Job {
        // All later steps are suspend calls inside this one coroutine, so cancelling the returned
        // Job stops the whole chain. A Failure at any step stops the chain there and goes to
        // apiCallFailed.
        return viewModelScope.launch {
            apiHitStarted.postValue(true)

            // Builds a term query that filters customers whose nickname field equals the entered
            // login.
            val termQueryFieldList = listOf(app.getString(R.string.term_filter_query_field_nickname))
            val termQueryOperator = app.getString(R.string.term_query_operator)
            val termQueryValue = listOf(userInformation.login)
            val query = Query(TermQuery(termQueryFieldList, termQueryOperator, termQueryValue))
            val listApiParameter = CustomerListApiParameter(query)

            when(val tokenResult = getAuthTokenUseCase.execute()){
                is Success -> {
                    val token = tokenResult.data.accessToken
                    checkNickNameAvailable(token, listApiParameter, userInformation)
                }
                is Failure -> apiCallFailed(tokenResult)
                else -> {}
            }
        }
    }

    /**
     * Runs last in the guest chain, with the header returned by guest authorization as its
     * authorization.
     */
    private suspend fun registerUser(header: String, registrationInformation: RegisterUserApiParameter){
        when(val registrationResult = registerUserUseCase.execute(
            authorization = header, resisterUserApiResponse = registrationInformation)){
            is Success -> {
                with(registrationResult.data){
                    // Email, nickname and names come from the request just sent, not from the
                    // response; only customerId and customerNo come from the service.
                    val newUserInformation = UserInformation(
                        registrationInformation.customer.email,
                        registrationInformation.customer.nickName,
                        registrationInformation.customer.firstName,
                        registrationInformation.customer.lastName,
                        getProfilePictureUri(),
                        customerId = customerId,
                        customerNo= customerNo).apply {
                        // The user is saved before registerUser is posted, so an observer reacting
                        // to the post can already read the stored record; the app mode is switched
                        // to online after that.
                        UserInformation.saveUserInformation(this)
                        apiHitStarted.postValue(false)
                        registerUser.postValue(this)
                        saveAppMode(AppMode.ONLINE)
                    }
                }
            }
            is Failure -> apiCallFailed(registrationResult)
            else -> {}
        }
    }

    /**
     * The token is wrapped in the bearer format string before use.
     */
    private suspend fun checkNickNameAvailable(accessToken: String?, query: CustomerListApiParameter, userInformation: UserInformation) {
        val accessTokenWithBearer =
            app.getString(R.string.access_token_bearer, accessToken)

        when(val customerListResult = getCustomerListUseCase.execute(authorization = accessTokenWithBearer, customerListApiParameter = query)){
            is Success -> {
                with(customerListResult.data){
                    // Any match, even one, means the login is taken: the chain stops with an error
                    // message and no guest authorization is requested.
                    if(this.count > 0){
                        apiCallErrorMessage(app.getString(R.string.Error_Username_Exists_text))
                    }
                    else{
                        val accessTokenBasic =
                            app.getString(R.string.access_token_basic, "".decrypt())

                        when(val guestAuthResult = getGuestCustomerAuthorizationUseCase.execute(
                            authorization = accessTokenBasic, guestAuthParameter = GuestAuthorizationParameter())){
                            is Success -> {
                                with(guestAuthResult.data){
                                    // The entered email address fills both of the first two
                                    // customer fields, and the login becomes the nickname.
                                    val registrationInformation = RegisterUserApiParameter(
                                        userInformation.password, RegisterUserApiCustomer(
                                            userInformation.emailAddress,
                                            userInformation.emailAddress,
                                            userInformation.lastName,
                                            userInformation.firstName,
                                            userInformation.login,
                                            userInformation.isEmailSubscription
                                        ))

                                    registerUser(this.header, registrationInformation)
                                }
                            }
                            is Failure -> apiCallFailed(guestAuthResult)
                            else -> {}
                        }
                    }
                }
            }
            is Failure -> apiCallFailed(customerListResult)
            else -> {}
        }
    }

    /**
     * Not a suspend function: it launches its own coroutine, so the caller's coroutine ends before
     * registration finishes. The uuid goes in a separate JSON object, not in the registration
     * parameters.
     */
    private fun registerUserForChina(authToken: String, userInformation: UserInformation, randomUidForChinaRegistration: String) {
        // add uid
        val rUidJson = JsonObject()
        rUidJson.addProperty("uuid", randomUidForChinaRegistration)
        val creds = ChinaApiCredential()
        // The name is sent as first and last name joined by one space, and the timestamp uses the
        // pattern yyyy-MM-dd HH:mm:ss.
        val registerUserPara = RegisterUserApiParameterForChina(
            creds.brand,
            creds.brand,
            userInformation.phoneNumber,
            userInformation.firstName + " " + userInformation.lastName,
            creds.chanel_code,
            "0",
            getCurrentDateTime().toString("yyyy-MM-dd HH:mm:ss"),
            creds.store_code)
        viewModelScope.launch {
            when(val registerUserForChinaResult = registerUserForChinaUseCase.execute(authorization = authToken, ruid = rUidJson, parameter = registerUserPara)){
                is Success -> {
                    with(registerUserForChinaResult.data){
                        // A non-null message is treated as failure before success is even read.
                        if(message != null){
                            apiCallFailed()
                        }
                        else{
                            // success is a nullable flag with three outcomes: true stores the
                            // user, false records msg as a form error and posts null, and null is
                            // treated as a failed call.
                            when(success){
                                true -> {
                                    // An absent unionCode leaves customerId as an empty string,
                                    // and the user is still saved.
                                    userInformation.customerId = this.data?.unionCode ?: ""
                                    UserInformation.saveUserInformation(userInformation)
                                    registerUser.postValue(userInformation)
                                }
                                false -> {
                                    addError(msg)
                                    registerUser.postValue(null)
                                }
                                else -> {
                                    apiCallFailed()
                                    apiHitStarted.postValue(false)
                                }
                            }
                        }
                        // Posted for every Success result, even after the branches that already
                        // posted false.
                        apiHitStarted.postValue(false)
                    }
                }
                is Failure -> {
                    apiCallFailed(registerUserForChinaResult)
                    apiHitStarted.postValue(false)
                }
                else -> {}
            }
        }
    }

    override fun fetchTokenAndRegisterUserForChina(userInformation: UserInformation, randomUidForChinaRegistration: String){
        // Posted on the calling thread before the coroutine starts, so the busy state appears at
        // once; the token is prefixed with "Bearer " by hand here rather than through the string
        // resource.
        apiHitStarted.postValue(true)
        viewModelScope.launch {
            when(val chinaTokenResult = getAuthTokenForChinaUse.execute()){
                is Success -> {
                    val accessToken = "Bearer " + chinaTokenResult.data.accessToken
                    registerUserForChina(accessToken, userInformation, randomUidForChinaRegistration)
                }
                is Failure -> {
                    apiCallFailed(chinaTokenResult)
                    apiHitStarted.postValue(false)
                }
                else -> {}
            }
        }
    }

    override fun setupView(mode: SignUpFormFragment.ViewMode, isForward: Boolean){
        selectedViewMode.postValue(Pair(mode, isForward))
    }

    /**
     * Clears pending messages so that going back a step does not carry stale errors into the
     * earlier step's checks.
     */
    override fun clearErrorBagOnGoingBack() {
        clearErrorBag()
    }
}
