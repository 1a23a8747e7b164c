/*
 * Performs the user login call in the same way as the guest authorization request. It looks up the
 * shop path, builds the Authorization and Content-Type headers, and passes them with the client id
 * and login parameters to PersoLipsApi. The response is returned unchecked.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase
import com.obsavia.loreal.PersoLips.models.api.LogInApiParameter
import com.obsavia.loreal.PersoLips.models.api.LogInInformationApiResponse
import retrofit2.Response
import javax.inject.Inject

class LoginUserRequest @Inject constructor() {
    @Inject
    lateinit var getShopPathUseCase: GetShopPathUseCase

    @Inject
    lateinit var persoLipsApi: PersoLipsApi

    /**
     * Client id comes before authorization here, and all three are plain strings, so swapping two
     * of them still compiles but sends the wrong values.
     */
    suspend fun execute(
        contentType: String,
        clientId: String,
        authorization: String,
        logInApiParameter: LogInApiParameter
    ): Response<LogInInformationApiResponse> {

        val shopPath = getShopPathUseCase.execute()

        // A new map is built on every call, so headers from one login never carry over into the
        // next.
        val headers = HashMap<String, String>()
        headers[AUTHORIZATION_HEADER_KEY] = authorization
        headers[CONTENT_TYPE_HEADER_KEY] = contentType

        return persoLipsApi
            .loginUser(
                shopPath,
                headers,
                clientId,
                logInApiParameter
            )
    }

    companion object {
        private const val AUTHORIZATION_HEADER_KEY = "Authorization"
        private const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
    }
}
