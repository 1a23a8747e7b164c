/*
 * Implements ICustomerRepository by forwarding each customer call to its injected request object
 * and returning the Retrofit response unchanged. It covers listing customers, listing enabled
 * customers, guest authorization and account deletion. None of the methods inspects status codes
 * or bodies, so callers handle failures. Because of field injection, the repository must be
 * injected before use.
 */
package com.obsavia.loreal.PersoLips.common.data.remote

import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.DeleteAccountRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetCustomerListRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetEnabledCustomerListRequest
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetGuestCustomerAuthorizationRequest
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository
import com.obsavia.loreal.PersoLips.models.api.CustomerEnabledApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiParameter
import com.obsavia.loreal.PersoLips.models.api.CustomerListApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationApiResponse
import com.obsavia.loreal.PersoLips.models.api.GuestAuthorizationParameter
import retrofit2.Response
import javax.inject.Inject

class CustomerRepository @Inject constructor() : ICustomerRepository {
    @Inject
    lateinit var deleteAccountRequest: DeleteAccountRequest

    @Inject
    lateinit var getCustomerListRequest: GetCustomerListRequest

    @Inject
    lateinit var getEnabledCustomerListRequest: GetEnabledCustomerListRequest

    @Inject
    lateinit var getGuestCustomerAuthorizationRequest: GetGuestCustomerAuthorizationRequest


    /**
     * Both list calls return CustomerListApiResponse; they differ only in the parameter type and
     * the request object they use.
     */
    override suspend fun getCustomerList(
        contentType: String,
        authorization: String,
        customerListApiParameter: CustomerListApiParameter
    ): Response<CustomerListApiResponse> =
        getCustomerListRequest.execute(contentType, authorization, customerListApiParameter)

    /**
     * The enabled-customer parameter is passed straight through, and this class does no filtering
     * of its own.
     */
    override suspend fun getEnabledCustomerList(
        contentType: String,
        authorization: String,
        customerEnabledApiParameter: CustomerEnabledApiParameter
    ): Response<CustomerListApiResponse> =
        getEnabledCustomerListRequest.execute(
            contentType,
            authorization,
            customerEnabledApiParameter
        )

    /**
     * The argument order content type, client id, authorization matches
     * GetGuestCustomerAuthorizationRequest, which puts the authorization and content type into
     * headers.
     */
    override suspend fun getGuestCustomerAuthorization(
        contentType: String,
        clientId: String,
        authorization: String,
        guestAuthParameter: GuestAuthorizationParameter
    ): Response<GuestAuthorizationApiResponse> =
        getGuestCustomerAuthorizationRequest.execute(
            contentType, clientId, authorization, guestAuthParameter
        )

    /**
     * A Response of Unit carries no body, so success can be judged only from the status.
     */
    override suspend fun deleteAccount(
        contentType: String,
        authorization: String,
        customerNo: String
    ): Response<Unit> =
        deleteAccountRequest.execute(contentType, authorization, customerNo)

}
