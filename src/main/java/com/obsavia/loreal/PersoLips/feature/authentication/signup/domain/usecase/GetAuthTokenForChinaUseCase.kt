/*
 * Fetches an auth token from the authentication repository on Dispatchers.IO and turns the
 * response into a Result through GetResultUseCase, using Error_Authorization_text as the failure
 * message resource.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import com.obsavia.loreal.PersoLips.utils.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAuthTokenForChinaUseCase @Inject constructor() {

    /**
     * These fields are filled by injection after construction, so execute must not run before both
     * are set, or lateinit access throws.
     */
    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(contentType: String = "application/json"): Result<TokenResponse> {
        return withContext(Dispatchers.IO) {
            val response = authenticationRepository.getAuthTokenForChina(contentType)
            getResultUseCase.execute(response, failureErrorInt = R.string.Error_Authorization_text)
        }
    }
}
