/*
 * Forwards a prebuilt request body to the field-injected OtpApi's OTP authorisation call and
 * returns the raw Retrofit response unchanged.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp.request

import com.obsavia.loreal.PersoLips.common.data.network.otp.OtpApi
import javax.inject.Inject
import okhttp3.RequestBody
import retrofit2.Response

class GetOtpAuthorisationRequest @Inject constructor() {

    @Inject
    lateinit var otpApi: OtpApi


    suspend fun execute(body: RequestBody): Response<String> {
        return otpApi.getOtpAuthorisation(body)
    }
}
