/*
 * Requests the enabled-customer list from the customer repository on Dispatchers.IO with the given
 * authorization and parameters. It then converts the response into a Result through
 * GetResultUseCase.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.utils.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEnabledCustomerListUseCase @Inject constructor() {

    /**
     * Injected after construction, like getResultUseCase, so calling execute before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var customerRepository: ICustomerRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        authorization: String,
        customerEnabledApiParameter: CustomerEnabledApiParameter
    ): Result<CustomerListApiResponse> {
        return withContext(Dispatchers.IO) {
            val response = customerRepository.getEnabledCustomerList(contentType, authorization, customerEnabledApiParameter)
            // The same guest-mode error string is passed for both failure and exception, so both
            // error paths carry one message resource.
            getResultUseCase.execute(
                response,
                failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
                exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
            )
        }
    }
}
