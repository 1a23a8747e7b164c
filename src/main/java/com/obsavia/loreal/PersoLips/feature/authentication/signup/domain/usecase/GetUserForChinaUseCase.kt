/*
 * Fetches a user through the authentication repository using a JSON content type by default, a
 * caller-supplied authorization and a China-specific query. It then hands the raw response to the
 * injected GetResultUseCase to build the Result. All three injected fields must be set before
 * execute runs.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.google.gson.Gson
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.convertToError
import com.obsavia.loreal.PersoLips.models.api.CustomerListParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserForChinaUseCase @Inject constructor() {

    @Inject
    lateinit var authenticationRepository: IAuthenticationRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    @Inject
    lateinit var gson: Gson

    suspend fun execute(
        contentType: String = "application/json",
        authorization: String,
        query: CustomerListParameterForChina
    ): Result<RegisterUserApiResponseForChina> {
        // There is no try/catch here, so an exception from the repository call reaches the caller
        // instead of becoming a Failure.
        return withContext(Dispatchers.IO) {
            val userResponseForChina = authenticationRepository.getUserForChina(
                contentType,
                authorization,
                query
            )
           // The message argument is null when the response has no body, and the error argument is
           // built from the same response with the injected Gson.
           getResultUseCase.execute(
               userResponseForChina,
               userResponseForChina.body()?.message,
               userResponseForChina.convertToError(gson)
           )
        }
    }

}
