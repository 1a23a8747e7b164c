/*
 * Deletes a customer account on the IO dispatcher and turns the bodiless Retrofit response into a
 * Result<Unit> through GetResultNoContentUseCase. Both collaborators are field-injected, so
 * execute may be called only on an injected instance.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.utils.Result
import javax.inject.Inject
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountUseCase @Inject constructor() {

    /**
     * Being lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var customerRepository: ICustomerRepository

    @Inject
    lateinit var getResultNoContentUseCase: GetResultNoContentUseCase

    suspend fun execute(
        contentType: String = "".decrypt(),
        authorization: String,
        customerNo: String
    ): Result<Unit> {
        // withContext moves the network call off the caller's dispatcher. The converted Result is
        // the block's last value, so it becomes the return value.
        return withContext(Dispatchers.IO) {
            val deleteAccount = customerRepository.deleteAccount(
                contentType,
                authorization,
                customerNo
            )
            // The same string resource is supplied for both the failure case and the exception
            // case.
            getResultNoContentUseCase.execute(
                response = deleteAccount,
                failureErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text,
                exceptionErrorInt = R.string.Error_Unknown_Try_Guest_Mode_text
            )
        }
    }
}
