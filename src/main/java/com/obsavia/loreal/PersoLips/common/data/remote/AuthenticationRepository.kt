/*
 * Implements IAuthenticationRepository by forwarding each call to one injected request object and
 * returning its Retrofit response unchanged, with no mapping or error handling. The calls fall
 * into three groups: PersoLips token, registration and login; OTP and SMS authorisation; and China
 * token, user lookup and registration. Every collaborator arrives by field injection, so the
 * repository must be injected before any method runs, otherwise the lateinit access throws.
 */
package com.obsavia.loreal.PersoLips.common.data.remote

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.common.data.network.china.request.GetAuthTokenForChinaRequest
import com.obsavia.loreal.PersoLips.common.data.network.china.request.GetUserForChinaRequest
import com.obsavia.loreal.PersoLips.common.data.network.china.request.RegisterUserForChinaRequest
import com.obsavia.loreal.PersoLips.common.data.network.otp.request.GetOtpAuthorisationRequest
import com.obsavia.loreal.PersoLips.common.data.network.otp.request.GetSMSAuthorisationRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetAuthTokenRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.LoginUserRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.RegisterUserRequest
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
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
import javax.inject.Inject

class AuthenticationRepository @Inject constructor() : IAuthenticationRepository {
    @Inject
    lateinit var getAuthTokenForChinaRequest: GetAuthTokenForChinaRequest

    @Inject
    lateinit var getAuthTokenRequest: GetAuthTokenRequest

    @Inject
    lateinit var getOtpAuthorisationRequest: GetOtpAuthorisationRequest

    @Inject
    lateinit var getSMSAuthorisationRequest: GetSMSAuthorisationRequest

    @Inject
    lateinit var getUserForChinaRequest: GetUserForChinaRequest

    @Inject
    lateinit var loginUserRequest: LoginUserRequest

    @Inject
    lateinit var registerUserForChinaRequest: RegisterUserForChinaRequest

    @Inject
    lateinit var registerUserRequest: RegisterUserRequest

    /**
     * The body is passed as a plain string that the caller has already built.
     */
    override suspend fun getAuthToken(contentType: String, body: String): Response<TokenResponse> =
        getAuthTokenRequest.execute(contentType, body)

    /**
     * The arguments keep the order content type, authorization, client id, which is what
     * RegisterUserRequest expects.
     */
    override suspend fun registerUser(
        contentType: String,
        authorization: String,
        clientId: String,
        resisterUserApiResponse: RegisterUserApiParameter
    ): Response<RegisterUserApiResponse> = registerUserRequest
        .execute(contentType, authorization, clientId, resisterUserApiResponse)

    /**
     * Here client id comes before authorization, matching LoginUserRequest but not registerUser.
     * Because both are strings, a mix-up would compile and send the wrong values.
     */
    override suspend fun loginUser(
        contentType: String,
        clientId: String,
        authorization: String,
        logInApiParameter: LogInApiParameter
    ): Response<LogInInformationApiResponse> = loginUserRequest
        .execute(contentType, clientId, authorization, logInApiParameter)

    /**
     * The response body is typed as a plain String, so parsing is left to the caller; the same
     * holds for getSMSAuthorisation.
     */
    override suspend fun getOtpAuthorisation(body: RequestBody): Response<String> =
        getOtpAuthorisationRequest.execute(body)

    override suspend fun getSMSAuthorisation(body: RequestBody): Response<String> =
        getSMSAuthorisationRequest.execute(body)

    /**
     * Only a content type is passed; no authorization or body goes with this token call.
     */
    override suspend fun getAuthTokenForChina(contentType: String): Response<TokenResponse> =
        getAuthTokenForChinaRequest.execute(contentType)

    /**
     * The query object is forwarded untouched, and the lookup returns the same response type as
     * China registration.
     */
    override suspend fun getUserForChina(
        contentType: String,
        authorization: String,
        query: CustomerListParameterForChina
    ): Response<RegisterUserApiResponseForChina> = getUserForChinaRequest
        .execute(contentType, authorization, query)

    /**
     * ruid is a ready-built JsonObject passed through alongside the typed registration parameter;
     * nothing here checks or builds it.
     */
    override suspend fun registerUserForChina(
        contentType: String,
        authorization: String,
        ruid: JsonObject,
        parameter: RegisterUserApiParameterForChina
    ): Response<RegisterUserApiResponseForChina> = registerUserForChinaRequest
        .execute(contentType, authorization, ruid, parameter)
}
