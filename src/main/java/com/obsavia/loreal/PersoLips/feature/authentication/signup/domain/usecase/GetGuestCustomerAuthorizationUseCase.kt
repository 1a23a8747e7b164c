/*
 * Requests a guest customer authorization through the injected customer repository and turns the
 * HTTP response into a Result, catching any exception. A successful call pairs the response body
 * with the value of the response's Authorization header, and a failed call carries a string
 * resource plus an error code. The repository field is injected and must be set before execute is
 * called.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationResponse
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Result
import com.obsavia.loreal.PersoLips.utils.Success
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGuestCustomerAuthorizationUseCase @Inject constructor() {

    @Inject
    lateinit var customerResponse: ICustomerRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        clientId: String = "".decrypt(),
        authorization: String,
        guestAuthParameter: GuestAuthorizationParameter
    ): Result<GuestAuthorizationResponse> {
        // The network call and reading the response run on the IO dispatcher, and the caller is
        // suspended until the Result is ready.
        return withContext(Dispatchers.IO) {
            try {
                val guestAuthorizationResponse =
                    customerResponse.getGuestCustomerAuthorization(
                        contentType,
                        clientId,
                        authorization,
                        guestAuthParameter
                    )

                // The body is read once and reused, so the null check and the value placed in
                // Success refer to the same object.
                val responseValue = guestAuthorizationResponse.body()

                // Both conditions must hold: a 2xx response with an empty body still goes to the
                // Failure branch with its HTTP status code, e.g. 204.
                if (guestAuthorizationResponse.isSuccessful && responseValue != null) {
                    // return@withContext ends the lambda early with Success, and a missing
                    // Authorization header becomes an empty string rather than null.
                    return@withContext Success(
                        GuestAuthorizationResponse(
                            responseValue,
                            guestAuthorizationResponse.headers()[AUTHORIZATION_HEADER_KEY] ?: ""
                        )
                    )
                } else {
                    // A non-2xx response, e.g. 401, yields the authorization error text with
                    // errorCode 401.
                    Failure(
                        errorInt = R.string.Error_Authorization_text,
                        errorCode = guestAuthorizationResponse.code()
                    )
                }
            } catch (exception: Exception) {
                // An exception thrown by the call never reaches the caller; errorCode -1 marks
                // that there was no HTTP status, and only UnknownHostException maps to the
                // no-internet message.
                Failure(
                    errorInt =
                    if (exception is UnknownHostException) R.string.Error_No_Internet_Message
                    else R.string.Error_SomethingWrong_text,
                    errorCode = -1
                )
            }
        }
    }

    companion object {
        private const val AUTHORIZATION_HEADER_KEY = "Authorization"
        private const val DEFAULT_TOKEN_VALUE = ""
    }

}
