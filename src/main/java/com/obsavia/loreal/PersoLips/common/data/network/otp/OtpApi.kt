/*
 * Declares the two OTP service endpoints, one for an access token and one for sending an SMS. Both
 * take a prebuilt request body and return the response text as a String.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OtpApi {

    @POST("auth/v2/GetAccessToken")
    suspend fun getOtpAuthorisation(@Body body: RequestBody): Response<String>

    @POST("smsapi/v2/SendSMS")
    suspend fun getSMSAuthorisation(@Body body: RequestBody): Response<String>

}
