/*
 * Turns a Retrofit response into a Result that carries its decoded body. A successful response
 * with a non-null body becomes Success; anything else becomes a Failure with a message, a string
 * resource and the HTTP code.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import androidx.annotation.StringRes

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.RegisterApiError
import com.obsavia.loreal.PersoLips.utils.Result
import com.obsavia.loreal.PersoLips.utils.Success

import java.net.UnknownHostException

import javax.inject.Inject

import retrofit2.Response

class GetResultUseCase @Inject constructor() {

    fun <T : Any> execute(
        response: Response<T>,
        errorMessage: String? = null,
        failureError: RegisterApiError? = null,
        @StringRes failureErrorInt: Int = R.string.Error_unknown_text,
        @StringRes exceptionErrorInt: Int? = R.string.Error_SomethingWrong_text
    ): Result<T> {
        return try {
            val responseBody = response.body()
            // A successful response with a null body, such as a 204, is treated as a Failure here.
            if (response.isSuccessful && (responseBody != null)) {
                // A non-null errorMessage overrides success and yields a Failure with the response
                // code.
                if (errorMessage != null) Failure(errorMessage, errorCode =  response.code())
                else Success(responseBody)
            } else Failure(failureError?.fault?.message, failureErrorInt,errorCode = response.code())
        } catch (e: Exception) {
            val errorMessageId = when (e) {
                is UnknownHostException -> R.string.Error_No_Internet_Message
                else -> exceptionErrorInt
            }
            // Any exception thrown while mapping gives code -1, and an UnknownHostException
            // selects the no-internet message.
            Failure(null, errorMessageId, errorCode = -1)
        }
    }
}
