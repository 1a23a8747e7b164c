/*
 * Declares the suspend calls for guest authorisation, listing customers, listing enabled customers
 * and deleting an account. Each returns a Retrofit Response that callers unwrap into a result.
 */
package com.obsavia.loreal.PersoLips.common.domain.repository

import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import kotlin.Unit
import retrofit2.Response

interface ICustomerRepository {

    suspend fun getGuestCustomerAuthorization(
        contentType: String,
        clientId: String,
        authorization: String,
        guestAuthParameter: GuestAuthorizationParameter
    ): Response<GuestAuthorizationApiResponse>

    suspend fun getCustomerList(
        contentType: String,
        authorization: String,
        customerListApiParameter: CustomerListApiParameter
    ): Response<CustomerListApiResponse>

    /**
     * Shares CustomerListApiResponse with getCustomerList; only the parameter type differs.
     */
    suspend fun getEnabledCustomerList(
        contentType: String,
        authorization: String,
        customerEnabledApiParameter: CustomerEnabledApiParameter
    ): Response<CustomerListApiResponse>

    /**
     * With Unit as the body type, only the status and headers carry information back.
     */
    suspend fun deleteAccount(
        contentType: String,
        authorization: String,
        customerNo: String
    ): Response<Unit>
}
