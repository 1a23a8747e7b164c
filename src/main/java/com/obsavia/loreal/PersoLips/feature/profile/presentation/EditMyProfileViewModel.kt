/*
 * Validates e-mail input and deletes the signed-in user's remote account, reporting progress and
 * outcomes through LiveData. Deletion first fetches an auth token, then either deletes by the
 * stored customer number or, when none is stored, looks one up by e-mail and deletes that. The use
 * cases are field-injected from a Toothpick scope opened in init and closed in onCleared.
 */
package com.obsavia.loreal.PersoLips.feature.profile.presentation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.usecase.DeleteAccountUseCase
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthTokenUseCase
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetCustomerListUseCase
import com.obsavia.loreal.PersoLips.common.livedata.SingleLiveEvent
import com.obsavia.loreal.PersoLips.feature.profile.IEditMyProfileContract
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.Query
import com.obsavia.loreal.PersoLips.models.api.TermQuery
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import com.obsavia.loreal.PersoLips.utils.SuccessNoContent
import com.obsavia.loreal.PersoLips.utils.isEmailFormatValid
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toothpick.config.Module
import toothpick.ktp.KTP

class EditMyProfileViewModel @Inject constructor(app: Application) : BaseViewModel(app), IEditMyProfileContract.ViewModel {

    /**
     * These lateinit fields are filled by the injection in init and must not be read before it
     * finishes.
     */
    @Inject
    lateinit var getCustomerListUseCase: GetCustomerListUseCase

    @Inject
    lateinit var deleteAccountUseCase: DeleteAccountUseCase

    @Inject
    lateinit var getAuthTokenUseCase: GetAuthTokenUseCase

    /**
     * Posted true before the token request and back to false on the success paths and on token
     * failure.
     */
    override val apiHitStarted = MutableLiveData<Boolean>()

    override val apiHitFailed = MutableLiveData<Failure>()

    override val errorBag = MutableLiveData<MutableList<String>>()

    /**
     * Also fired when the customer lookup finds no customer number, so that case ends like a
     * completed deletion.
     */
    override val accountDeleted = SingleLiveEvent<Void>()


    /**
     * The sub-scope is keyed on this instance and opened under the root scope, so root bindings
     * can satisfy the injected fields.
     */
    init {
        KTP.openRootScope()
            .openSubScope(this)
            .installModules(Module())
            .inject(this)
    }

    /**
     * The scope is closed before super.onCleared, so the scope keyed on this instance does not
     * outlive it.
     */
    override fun onCleared() {
        KTP.closeScope(this)
        super.onCleared()
    }

    override fun validateEmailAddress(emailAddress: String): List<String> =
            arrayListOf<String>().apply {
                // Only the first matching branch adds a message: a blank address yields just the
                // blank error, never the format error as well.
                when {
                    emailAddress.isBlank() -> add(app.getString(R.string.Error_Email_blank_text))
                    !emailAddress.isEmailFormatValid() -> add(app.getString(R.string.Error_Email_invalid_text))
                }
            }

    /**
     * Launched in viewModelScope, so the whole request chain is cancelled when the view model is
     * cleared.
     */
    override fun deleteAccount(userInformation: UserInformation?) = viewModelScope.launch {
        // A null user returns before the progress flag is set, so observers see nothing.
        userInformation ?: return@launch

        apiHitStarted.postValue(true)

        // The token is fetched first because both the lookup and the delete call need it in their
        // Authorization header.
        when (val response = getAuthTokenUseCase.execute()) {
            is Success -> {
                val accessToken = response.data.accessToken

                // An empty customer number triggers a term query that matches the user's e-mail
                // address, with field and operator taken from string resources.
                when (userInformation.customerNo.isEmpty()) {
                    true -> getCustomerList(
                            accessToken,
                            CustomerListApiParameter(
                                    Query(
                                            TermQuery(
                                                    listOf(app.getString(R.string.term_query_field)),
                                                    app.getString(R.string.term_query_operator),
                                                    listOf(userInformation.emailAddress)
                                            )
                                    )
                            )
                    )
                    false -> callDeleteAccount(accessToken, userInformation.customerNo)
                }
            }
            else -> {
                // Every non-Success result is handled as a Failure.
                val failure = response as Failure
                apiHitStarted.postValue(false)

                // Code -1 goes to apiCallFailed; any other code becomes one message in errorBag,
                // for example 401 gives the invalid e-mail-or-password text and 500 the
                // unknown-error text.
                when (failure.errorCode) {
                    -1 -> apiCallFailed(failure)

                    else -> {
                        val errorMessage = when (failure.errorCode) {
                            401 -> app.getString(R.string.Error_Invalid_Email_Or_Password_text)

                            else -> app.getString(R.string.Error_unknown_text)
                        }

                        errorBag.postValue(mutableListOf(errorMessage))
                    }

                }
            }
        }
    }

    // Looks up the customer number by e-mail address before deleting the account
    private suspend fun getCustomerList(accessToken: String, getCustomerListApiParameter: CustomerListApiParameter) {
        // The header is built by formatting the token into a string resource.
        val authTokenHeader = app.getString(R.string.access_token_bearer, accessToken)

        when (val response = getCustomerListUseCase.execute(
                authorization = authTokenHeader,
                customerListApiParameter = getCustomerListApiParameter
        )) {
            is Success -> {
                // Deletion happens only when count is positive and the first hit carries a
                // customer number. For example, count 0 fires accountDeleted without any delete
                // request.
                if (response.data.count > 0) {
                    response.data.hits.firstOrNull()?.data?.customerNo?.let {
                        callDeleteAccount(accessToken, it)
                    } ?: accountDeleted.call()
                } else accountDeleted.call()

                // This runs after callDeleteAccount returns, so it also runs when the nested
                // delete fails.
                apiHitStarted.postValue(false)
            }
            else -> apiCallFailed(response as Failure)
        }
    }

    private suspend fun callDeleteAccount(accessToken: String, customerNo: String) {
        val authTokenHeader = app.getString(R.string.access_token_bearer, accessToken)

        // Only SuccessNoContent counts as a completed deletion.
        when (val response = deleteAccountUseCase.execute(authorization = authTokenHeader, customerNo = customerNo)) {
            is SuccessNoContent -> {
                accountDeleted.call()
                apiHitStarted.postValue(false)
            }
            else -> apiCallFailed(response as Failure)
        }
    }

}
