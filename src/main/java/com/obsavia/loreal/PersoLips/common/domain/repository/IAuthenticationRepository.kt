/*
 * Declares the suspend network calls for tokens, SMS and OTP authorisation, registration, login
 * and user lookup, with China variants for the token, registration and user lookup. Each returns a
 * Retrofit Response, so callers check the status and read the body or error themselves.
 */
package com.obsavia.loreal.PersoLips.common.domain.repository

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.models.api.CustomerListParameterForChina
import com.obsavia.loreal.PersoLips.models.api.LogInApiParameter
import com.obsavia.loreal.PersoLips.models.api.LogInInformationApiResponse
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameter
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponse
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import okhttp3.RequestBody
import retrofit2.Response

interface IAuthenticationRepository {
    /**
     * Takes a prebuilt OkHttp request body rather than typed parameters, and reads the reply body
     * as a raw String.
     */
    suspend fun getSMSAuthorisation(body: RequestBody): Response<String>

    suspend fun getAuthToken(
        contentType: String,
        body: String
    ): Response<TokenResponse>

    /**
     * Unlike getAuthToken, this variant sends no body, only the content type.
     */
    suspend fun getAuthTokenForChina(
        contentType: String
    ): Response<TokenResponse>

    suspend fun registerUser(
        contentType: String,
        authorization: String,
        clientId: String,
        resisterUserApiResponse: RegisterUserApiParameter
    ): Response<RegisterUserApiResponse>

    /**
     * ruid is passed as a Gson JsonObject next to the typed parameter, and the reply uses the
     * China response model.
     */
    suspend fun registerUserForChina(
        contentType: String,
        authorization: String,
        ruid: JsonObject,
        parameter: RegisterUserApiParameterForChina
    ): Response<RegisterUserApiResponseForChina>

    suspend fun getOtpAuthorisation(body: RequestBody): Response<String>

    suspend fun loginUser(
        contentType: String,
        clientId: String,
        authorization: String,
        logInApiParameter: LogInApiParameter
    ): Response<LogInInformationApiResponse>

    /**
     * Returns the same type as registerUserForChina, so lookup and registration results share one
     * model.
     */
    suspend fun getUserForChina(
        contentType: String,
        authorization: String,
        query: CustomerListParameterForChina
    ): Response<RegisterUserApiResponseForChina>
}
