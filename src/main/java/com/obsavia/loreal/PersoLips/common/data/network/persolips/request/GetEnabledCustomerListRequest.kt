/*
 * Runs the customer search with a CustomerEnabledApiParameter body. The environment path is built
 * from the data and extra path use cases, and the caller supplies both headers.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetDataPathUseCase
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetExtraPathUseCase
import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import javax.inject.Inject
import retrofit2.Response

class GetEnabledCustomerListRequest @Inject constructor() {

    @Inject
    lateinit var getDataPathUseCase: GetDataPathUseCase

    @Inject
    lateinit var getExtraPathUseCase: GetExtraPathUseCase

    @Inject
    lateinit var persoLipsApi: PersoLipsApi

    /**
     * Both use cases are called on every execution, so a change in either path takes effect on the
     * next call without rebuilding this object.
     */
    suspend fun execute(
        contentType: String,
        authorization: String,
        customerEnabledApiParameter: CustomerEnabledApiParameter
    ): Response<CustomerListApiResponse> {
        val dataPath = getDataPathUseCase.execute()
        val extraPath = getExtraPathUseCase.execute()
        return persoLipsApi.getEnabledCustomerList(
            environment = dataPath + extraPath,
            contentType = contentType,
            authorization = authorization,
            query = customerEnabledApiParameter
        )
    }
}
