/*
 * Posts an SMS request: packs an access token, mobile number, format flag and message into a JSON
 * body, sends it through the repository's getSMSAuthorisation on the IO dispatcher, and maps the
 * reply to Result<String> with GetResultUseCase.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class GetSMSAuthorisationUseCase @Inject constructor() {

    /**
     * Both dependencies are lateinit and filled by field injection, so execute must not run before
     * injection.
     */
    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    /**
     * format defaults to 1 and is sent as a JSON number; the strings are sent unchanged, so the
     * caller supplies the token.
     */
    suspend fun execute(
        access_token: String,
        mobile: String,
        format: Int = 1,
        message: String
    ): Result<String> = withContext(Dispatchers.IO) {


        val jsonObject = JsonObject()

        jsonObject.addProperty("access_token", access_token)
        jsonObject.addProperty("mobile", mobile)
        jsonObject.addProperty("format", format)
        jsonObject.addProperty("message", message)

        // The body is the object's toString form with media type application/json, e.g.
        // {"access_token":"t","mobile":"m","format":1,"message":"x"}.
        val contentBody: RequestBody =
            RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
        val response = authenticationRepository.getSMSAuthorisation(contentBody)
        // Failure and exception both map to the same error string resource.
        getResultUseCase.execute(
            response = response,
            failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
            exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
        )
    }

}
