/*
 * Requests an auth token on the IO dispatcher and wraps the Retrofit response in a
 * Result<TokenResponse> through GetResultUseCase. Content type and body default to decrypted
 * values, so a call without arguments uses them. Both dependencies are field-injected and must be
 * set before execute runs.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAuthTokenUseCase  @Inject constructor(){

    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        body: String = "".decrypt()
    ) : Result<TokenResponse> {
        // The Result from getResultUseCase is the block's last expression, so withContext returns
        // it.
        return withContext(Dispatchers.IO){

            val authToken = authenticationRepository.getAuthToken(
                contentType,
                body
            )
            // Failure and exception are both mapped to the same string resource.
            getResultUseCase.execute(
                response = authToken,
                failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
                exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
            )

        }
    }
}
