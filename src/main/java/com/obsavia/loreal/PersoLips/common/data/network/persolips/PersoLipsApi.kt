/*
 * Declares the Retrofit endpoints for customer auth, registration, search and deletion under a
 * caller-supplied environment path, one token call at an absolute URL, and configuration, asset,
 * media and consultation calls under a fixed API prefix. Retrofit builds the implementation from
 * these annotations. Each call suspends and returns the whole Response, so an HTTP error status
 * does not throw, and callers must check success and read error bodies themselves.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import com.obsavia.loreal.PersoLips.models.api.LogInApiParameter
import com.obsavia.loreal.PersoLips.models.api.LogInInformationApiResponse
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameter
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponse
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PersoLipsApi {
    /**
     * encoded = true keeps slashes in environment unescaped, so one argument can hold several path
     * segments, such as the data and extra paths the request classes join; loginUser posts to this
     * same path with a different body and response type.
     */
    @POST("{environment}/customers/auth")
    suspend fun getGuestCustomerAuthorization(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String,
        @HeaderMap headerMap: Map<String, String>,
        @Query("client_id") clientID: String,
        @Body guestAuthParameter: GuestAuthorizationParameter
    ): Response<GuestAuthorizationApiResponse>

    /**
     * Content-Type and Authorization are passed as separate single headers here, unlike the header
     * map used by the auth calls.
     */
    @POST("{environment}/customers")
    suspend fun registerUser(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String,@Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String,
        @Query("client_id") clientID: String,
        @Body resisterUserApiResponse: RegisterUserApiParameter
    ): Response<RegisterUserApiResponse>


    @POST("{environment}/customers/auth")
    suspend fun loginUser(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String,
        @HeaderMap headerMap: Map<String, String>,
        @Query("client_id") clientID: String,
        @Body logInApiParameter: LogInApiParameter
    ): Response<LogInInformationApiResponse>

    /**
     * The absolute URL makes Retrofit ignore the base URL for this call; the parameter named body
     * is sent as the grant_type query value, not as a request body.
     */
    @POST("https://account.demandware.com/dw/oauth2/access_token")
    suspend fun getAuthToken(
        @HeaderMap headerMap: Map<String, String>, @Query("grant_type") body: String
    ): Response<TokenResponse>

    @POST("{environment}/customer_search")
    suspend fun getCustomerList(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String, @Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String,
        @Body query: CustomerListApiParameter
    ): Response<CustomerListApiResponse>

    /**
     * Posts to the same customer_search path as getCustomerList and returns the same response
     * type, differing only in the body type it serializes.
     */
    @POST("{environment}/customer_search")
    suspend fun getEnabledCustomerList(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String, @Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String,
        @Body query: CustomerEnabledApiParameter
    ): Response<CustomerListApiResponse>

    /**
     * customerNo is not marked encoded, so Retrofit percent-escapes any slash or reserved
     * character in it and it stays one path segment; the response body is read as Unit.
     */
    @DELETE("{environment}/customers/{customerNo}")
    suspend fun deleteAccount(
        @Path(
            value = "environment",
            encoded = true
        ) environment: String, @Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String,
        @Path(value = "customerNo") customerNo: String,
    ): Response<Unit>


    /**
     * These relative paths have no environment segment, so they resolve directly under the base
     * URL; they authenticate with the subscription key header rather than Authorization, and the
     * JSON comes back untyped as JsonObject.
     */
    @GET("cbp-perso-api/configuration-files")
    suspend fun getSurveys(
        @Header("Apim-Subscription-Key") apiKey: String,
        @Query("name") name: String,
        @Query("configurationType") configurationType: String,
        @Query("api-version") apiVersion: String,
        @Query("CountryCode") countryCode: String,
    ): Response<JsonObject>

    @GET("cbp-perso-api/assets")
    suspend fun getTrendingAssets(
        @Header("Apim-Subscription-Key") apiKey: String,
        @Query("CountryCode") countryCode: String,
        @Query("api-version") apiVersion: String,
    ): Response<JsonObject>

    @GET("cbp-perso-api/media")
    suspend fun getTrendingVideoTutorials(
        @Header("Apim-Subscription-Key") apiKey: String,
        @Query("CountryCode") countryCode: String,
        @Query("api-version") apiVersion: String,
    ): Response<JsonObject>

    /**
     * sendSurveyAnswers and sendDataCollection send identical requests to the same path, so only
     * the caller's JsonObject body tells them apart.
     */
    @POST("cbp-perso-api/beauty-consultations")
    suspend fun sendSurveyAnswers(
        @Header("Apim-Subscription-Key") apiKey: String,
        @Header("X-Country") country: String,
        @Query("api-version") apiVersion: String,
        @Body body: JsonObject
    ) : Response<JsonObject>

    @POST("cbp-perso-api/beauty-consultations")
    suspend fun sendDataCollection(
        @Header("Apim-Subscription-Key") apiKey: String,
        @Header("X-Country") country: String,
        @Query("api-version") apiVersion: String,
        @Body body: JsonObject
    ) : Response<JsonObject>
}
