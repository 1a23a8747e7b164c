/*
 * Turns a Retrofit response that should carry no body into a Result. Only a successful 204 can
 * become SuccessNoContent; every other outcome becomes a Failure carrying a message, a string
 * resource and the HTTP code.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import androidx.annotation.StringRes

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.RegisterApiError
import com.obsavia.loreal.PersoLips.utils.Result
import com.obsavia.loreal.PersoLips.utils.SuccessNoContent

import java.net.UnknownHostException

import javax.inject.Inject

import retrofit2.Response

class GetResultNoContentUseCase @Inject constructor() {

    fun <T : Any> execute(
        response: Response<T>,
        errorMessage: String? = null,
        failureError: RegisterApiError? = null,
        @StringRes failureErrorInt: Int = R.string.Error_unknown_text,
        @StringRes exceptionErrorInt: Int? = R.string.Error_SomethingWrong_text
    ): Result<T> {
        return try {
            // A successful response with any other code, such as 200, still falls through to the
            // Failure branch.
            if (response.isSuccessful && response.code() == 204) {
                // A non-null errorMessage forces a Failure even on a 204, and keeps the response
                // code.
                if (errorMessage != null) Failure(errorMessage, errorCode =  response.code())
                else SuccessNoContent
            } else Failure(failureError?.fault?.message, failureErrorInt,errorCode = response.code())
        } catch (e: Exception) {
            val errorMessageId = when (e) {
                is UnknownHostException -> R.string.Error_No_Internet_Message
                else -> exceptionErrorInt
            }
            // Code -1 marks failures raised while mapping rather than by HTTP; an
            // UnknownHostException selects the no-internet message instead of exceptionErrorInt.
            Failure(null, errorMessageId, errorCode = -1)
        }
    }
}
