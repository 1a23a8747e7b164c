/*
 * Requests an access token and returns the raw Retrofit response. It builds a Basic authorization
 * header from the client id and secret of ChinaApiCredential, and sends the username and password
 * as the body.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request

import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaApi
import com.obsavia.loreal.PersoLips.models.api.ChinaApiCredential
import com.obsavia.loreal.PersoLips.models.api.TokenApiParameterForChina
import com.obsavia.loreal.PersoLips.models.api.TokenResponse
import java.util.Base64
import javax.inject.Inject
import retrofit2.Response

class GetAuthTokenForChinaRequest @Inject constructor(){


    @Inject
    lateinit var chinaApi: ChinaApi


    suspend fun execute(contentType: String): Response<TokenResponse> {
        val authorisation = ChinaApiCredential()
        var authEncode = ""
        try{
            // The Basic value is the Base64 of the string's UTF-8 bytes in the form
            // client_id:client_secret. For example, id "a" and secret "b" give "a:b", which
            // encodes to "YTpi".
            authEncode = Base64.getEncoder().encodeToString("${authorisation.client_id}:${authorisation.client_secret}".toByteArray())
            authEncode = authEncode.trim()
        }catch ( ex: Exception ) {}
        val header = "$AUTHORIZATION_HEADER_PREFIX $authEncode"
        val parameter = TokenApiParameterForChina(username = authorisation.username, password = authorisation.password)
        return chinaApi.getAuthTokenForChina(contentType,header,parameter)
    }

    companion object {
        private const val AUTHORIZATION_HEADER_PREFIX = "Basic"
    }
}
