/*
 * Requests an OAuth access token. The Authorization value comes from a use case and the content
 * type from the caller, and both travel in a header map to PersoLipsApi.getAuthToken.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthAuthorizationUseCase
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import javax.inject.Inject
import retrofit2.Response

class GetAuthTokenRequest @Inject constructor() {

    @Inject
    lateinit var getAuthAuthorizationUseCase: GetAuthAuthorizationUseCase

    @Inject
    lateinit var persoLipsApi: PersoLipsApi

    companion object {
        private const val AUTHORIZATION_HEADER_KEY = "Authorization"
        private const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
    }


    suspend fun execute(contentType: String, body: String): Response<TokenResponse> {
        val authorization = getAuthAuthorizationUseCase.execute()
        val headerMap = HashMap<String, String>()
        headerMap[CONTENT_TYPE_HEADER_KEY] = contentType
        headerMap[AUTHORIZATION_HEADER_KEY] = authorization
        // body is sent as the grant_type query parameter, not as a request body, so the server
        // reads this string as the grant type.
        return persoLipsApi.getAuthToken(
            headerMap = headerMap,
            body = body
        )
    }
}
