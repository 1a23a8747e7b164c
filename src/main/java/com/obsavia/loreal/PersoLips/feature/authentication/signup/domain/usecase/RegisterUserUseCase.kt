/*
 * Registers a user through the general repository call on the IO dispatcher and wraps the response
 * in a Result through GetResultUseCase. Unlike the China variant, it sends a client id, forwards
 * no body message, and takes its header defaults from the decrypt extension.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.google.gson.Gson
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.convertToError
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameter
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponse
import com.obsavia.loreal.PersoLips.utils.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterUserUseCase @Inject constructor() {

	@Inject
	lateinit var authenticationRepository: IAuthenticationRepository

	@Inject
	lateinit var getResultUseCase: GetResultUseCase

	@Inject
	lateinit var gson: Gson

	/**
	 * contentType and clientId are produced by decrypt on each call that omits them.
	 * resisterUserApiResponse is the request parameter object.
	 */
	suspend fun execute(
		contentType: String = "".decrypt(),
		authorization: String,
		clientId: String = "".decrypt(),
		resisterUserApiResponse: RegisterUserApiParameter
	): Result<RegisterUserApiResponse> =
		withContext(Dispatchers.IO) {
            val response =
                authenticationRepository.registerUser(contentType, authorization,clientId,resisterUserApiResponse)
            // The failure error is computed before GetResultUseCase chooses the outcome, so it is
            // built for successful responses too.
            getResultUseCase.execute(
                response, failureError = response.convertToError(gson)
            )
        }


}
