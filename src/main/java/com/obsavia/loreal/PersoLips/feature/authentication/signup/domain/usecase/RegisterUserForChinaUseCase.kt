/*
 * Registers a user through the China-specific repository call on the IO dispatcher and wraps the
 * raw response in a Result through GetResultUseCase. All collaborators are field-injected, so
 * execute may run only after injection has filled them.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.convertToError
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import com.obsavia.loreal.PersoLips.utils.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterUserForChinaUseCase @Inject constructor() {

	@Inject
	lateinit var authenticationRepository: IAuthenticationRepository

	@Inject
	lateinit var getResultUseCase: GetResultUseCase

	@Inject
	lateinit var gson: Gson

	/**
	 * The arguments go straight to the repository unchanged. contentType falls back to JSON when a
	 * caller omits it.
	 */
	suspend fun execute(
		contentType: String = "application/json",
		authorization: String,
		ruid: JsonObject,
		parameter: RegisterUserApiParameterForChina
	): Result<RegisterUserApiResponseForChina> =
		withContext(Dispatchers.IO) {
            val response =
                authenticationRepository.registerUserForChina(contentType, authorization,ruid,parameter)
            // The body's message is forwarded only when a body exists. The failure error is built
            // with the injected Gson for every response, because it is an argument.
            getResultUseCase.execute(
                response, response.body()?.message, failureError = response.convertToError(gson)
            )
        }


}
