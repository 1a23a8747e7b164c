/*
 * Declares the Retrofit endpoints for the token, member registration and member lookup calls.
 * ChinaApiProvider turns this interface into an implementation, and the request classes call it.
 * Callers pass the content type and authorization header on every call. The two member calls also
 * put an environment value into the URL path.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.models.api.CustomerListParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.models.api.TokenApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ChinaApi {

    /**
     * Returns the Response rather than the body, so an HTTP error status does not throw and the
     * caller must check isSuccessful. The authorization here is the Basic credential built by
     * GetAuthTokenForChinaRequest.
     */
    @POST("api/interface/oauth/token")
    suspend fun getAuthTokenForChina(@Header("Content-Type") contentType: String,
                                     @Header("Authorization") authorization: String,
                                     @Body parameter: TokenApiParameterForChina): Response<TokenResponse>

    /**
     * Gson supplies no String converter for headers, so Retrofit sends the ruid JsonObject's
     * toString form (its JSON text) as the header value.
     */
    @POST("api/interface/third/{environment}/member/regAndBind")
    suspend fun registerUserForChina(@Path("environment") environment: String,
                                     @Header("Content-Type") contentType: String,
                                     @Header("Authorization") authorization: String,
                                     @Header("ruid") ruid: JsonObject,
                                     @Body parameter: RegisterUserApiParameterForChina): Response<RegisterUserApiResponseForChina>

    /**
     * Reuses the registration response type, and the query is sent as the JSON body.
     */
    @POST("api/interface/third/{environment}/member/queryMemberInfo")
    suspend fun getUserForChina(@Path("environment") environment: String,
                                @Header("Content-Type") contentType: String,
                                @Header("Authorization") authorization: String,
                                @Body query: CustomerListParameterForChina): Response<RegisterUserApiResponseForChina>

}
