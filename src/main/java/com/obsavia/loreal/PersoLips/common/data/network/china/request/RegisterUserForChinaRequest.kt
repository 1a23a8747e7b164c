/*
 * Registers and binds a member. It fills the environment path segment from a new
 * ChinaApiCredential and passes every other argument straight to ChinaApi.registerUserForChina.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi
import com.obsavia.loreal.PersoLips.models.api.ChinaApiCredential
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.RegisterUserApiResponseForChina
import javax.inject.Inject
import retrofit2.Response

class RegisterUserForChinaRequest @Inject constructor(){


    @Inject
    lateinit var chinaApi: ChinaApi


    /**
     * ruid travels as a header, not in the body. The Response comes back unchecked, so the caller
     * must read any HTTP error from it.
     */
    suspend fun execute(contentType: String, authorization: String, ruid: JsonObject, parameter: RegisterUserApiParameterForChina): Response<RegisterUserApiResponseForChina> {
        val environment = ChinaApiCredential().environment
        return chinaApi.registerUserForChina(environment, contentType, authorization, ruid, parameter)
    }
}
