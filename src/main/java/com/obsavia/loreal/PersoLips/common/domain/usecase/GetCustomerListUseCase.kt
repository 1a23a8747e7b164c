/*
 * Fetches the customer list for the given authorization and parameter on the IO dispatcher. It
 * returns the list as a Result<CustomerListApiResponse> through GetResultUseCase. Only the content
 * type has a default, so authorization and the parameter must be supplied.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCustomerListUseCase @Inject constructor()
{
    /**
     * Injected after construction, so it must be set before execute is called or the lateinit
     * access throws.
     */
    @Inject
    lateinit var customerRepository: ICustomerRepository

    @Inject
    lateinit var getResultUseCase: GetResultUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        authorization: String,
        customerListApiParameter: CustomerListApiParameter
    ) : Result<CustomerListApiResponse> {
        // Dispatchers.IO keeps the network work off the caller's dispatcher, and the suspended
        // caller resumes with the Result.
        return withContext(Dispatchers.IO){

            val customerList = customerRepository.getCustomerList(
                contentType,
                authorization,
                customerListApiParameter
            )
            // Both error ids point to the same resource, so failure and exception give the same
            // message id.
            getResultUseCase.execute(
                response = customerList,
                failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
                exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
            )

        }
    }
}
