/*
 * Performs user registration. It looks up the shop path and forwards it with the content type,
 * authorization, client id and registration parameters to PersoLipsApi, passing the two header
 * values as separate arguments rather than as a map.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetShopPathUseCase
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameter
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponse
import retrofit2.Response
import javax.inject.Inject

class RegisterUserRequest @Inject constructor() {

    @Inject
    lateinit var getShopPathUseCase: GetShopPathUseCase

    @Inject
    lateinit var persoLipsApi: PersoLipsApi

    /**
     * Authorization comes before client id here, the reverse of the login request; all are
     * strings, so a swap still compiles.
     */
    suspend fun execute(
        contentType: String,
        authorization: String,
        clientId: String,
        resisterUserApiResponse: RegisterUserApiParameter
    ): Response<RegisterUserApiResponse> {

        val shopPath = getShopPathUseCase.execute()

        return persoLipsApi
            .registerUser(
                shopPath,
                contentType,
                authorization,
                clientId,
                resisterUserApiResponse
            )
    }
}
