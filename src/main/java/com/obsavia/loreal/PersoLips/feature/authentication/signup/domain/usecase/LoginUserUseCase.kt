/*
 * Logs a user in through the authentication repository and converts the response into a Result
 * through the injected GetResultUseCase. The caller supplies the authorization and the login
 * parameters, and the content type and client id are passed as header values. Both injected fields
 * must be set before execute is called.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.LogInApiParameter
import com.obsavia.loreal.PersoLips.models.api.LogInInformationApiResponse
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUserUseCase @Inject constructor() {

    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        clientId: String = "".decrypt(),
        authorization: String,
        logInApiParameter: LogInApiParameter
    ): Result<LogInInformationApiResponse> {
        // The login request runs on the IO dispatcher, and no exception is caught here, so a
        // network failure reaches the caller.
        return withContext(Dispatchers.IO) {
            val userInformationResponse =
                authenticationRepository.loginUser(
                    contentType,
                    clientId,
                    authorization,
                    logInApiParameter
                )
            // This passes null for both the message and the parsed error, and gives the invalid
            // email or password string as the fixed error resource for GetResultUseCase to use.
            getResultUseCase.execute(
                userInformationResponse,
                null,
                null,
                R.string.Error_Invalid_Email_Or_Password_text
            )
        }

    }

}
