/*
 * Looks up a member. It takes the environment from a new ChinaApiCredential for the URL path, and
 * forwards the caller's content type, authorization and query unchanged to ChinaApi.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request

import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi
import com.obsavia.loreal.PersoLips.models.api.ChinaApiCredential
import com.obsavia.loreal.PersoLips.models.api.CustomerListParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import javax.inject.Inject
import retrofit2.Response

class GetUserForChinaRequest @Inject constructor(){


    @Inject
    lateinit var chinaApi: ChinaApi


    /**
     * The authorization is supplied by the caller, not built here, and the Response is returned
     * without any status check.
     */
    suspend fun execute(contentType: String, authorization: String, query: CustomerListParameterForChina): Response<RegisterUserApiResponseForChina> {
        val environment = ChinaApiCredential().environment
        return chinaApi.getUserForChina(environment, contentType, authorization, query)
    }
}
