/*
 * Requests OTP authorisation: builds a JSON body from app credentials, a service type and a minute
 * count, posts it through the injected repository on the IO dispatcher, and maps the reply to
 * Result<String> with GetResultUseCase. Both dependencies are field-injected lateinit properties,
 * so execute must run only after injection has filled them.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class GetOtpAuthorisationUseCase @Inject constructor() {

    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    /**
     * By default the credentials come from the decrypt extension, serviceType is "sms" and minutes
     * is 2; a caller may override any of them.
     */
    suspend fun execute(
        appid: String = "".decrypt(),
        secret: String = "".decrypt(),
        serviceType: String= "sms",
        minutes: Int = 2
    ): Result<String> = withContext(Dispatchers.IO) {


        val jsonObject = JsonObject()

        jsonObject.addProperty("appid", appid)
        jsonObject.addProperty("secret", secret)
        jsonObject.addProperty("serviceType", serviceType)
        jsonObject.addProperty("minutes", minutes)

        // The four values go out as top-level keys of an application/json body, e.g.
        // {"appid":…,"secret":…,"serviceType":"sms","minutes":2}.
        val contentBody: RequestBody =
            RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
        val otpAuthorisationResponse = authenticationRepository.getOtpAuthorisation(contentBody)
        // Passes the same string resource for the failure case and the exception case, so that
        // resource does not tell the two apart.
        getResultUseCase.execute(
            response = otpAuthorisationResponse,
            failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
            exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
        )
    }

}
