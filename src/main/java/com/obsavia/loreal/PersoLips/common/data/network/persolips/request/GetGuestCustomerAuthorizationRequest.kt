/*
 * Performs the guest customer authorization call. It looks up the shop path, puts the
 * authorization value and content type into a header map, and passes these with the client id and
 * guest parameters to PersoLipsApi. The Retrofit response comes back as is, with no status check
 * or retry.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import retrofit2.Response
import javax.inject.Inject

class GetGuestCustomerAuthorizationRequest @Inject constructor() {

    @Inject
    lateinit var getShopPathUseCase: GetShopPathUseCase

    @Inject
    lateinit var persoLipsApi: PersoLipsApi

    suspend fun execute(
        contentType: String,
        clientId: String,
        authorization: String,
        guestAuthParameter: GuestAuthorizationParameter
    ): Response<GuestAuthorizationApiResponse> {

        // The shop path is looked up again on every call rather than cached, so each request uses
        // whatever the use case returns at that moment.
        val shopPath = getShopPathUseCase.execute()

        val headers = HashMap<String, String>()
        headers[AUTHORIZATION_HEADER_KEY] = authorization
        headers[CONTENT_TYPE_HEADER_KEY] = contentType

        return persoLipsApi
            .getGuestCustomerAuthorization(
                shopPath,
            headers,
                clientId,
                guestAuthParameter
            )
    }

    companion object {
        private const val AUTHORIZATION_HEADER_KEY = "Authorization"
        private const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
    }
}
