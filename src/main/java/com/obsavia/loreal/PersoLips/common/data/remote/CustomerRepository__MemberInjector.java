/*
 * Gives a CustomerRepository its four request objects, taken from the supplied scope in a fixed
 * order: the full customer list, the enabled customer list, guest authorisation and account
 * deletion.
 */
package com.obsavia.loreal.PersoLips.common.data.remote;

import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.DeleteAccountRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetCustomerListRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetEnabledCustomerListRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetGuestCustomerAuthorizationRequest;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomerRepository__MemberInjector implements MemberInjector<CustomerRepository> {
  @Override
  public void inject(CustomerRepository target, Scope scope) {
    target.getCustomerListRequest = scope.getInstance(GetCustomerListRequest.class);
    target.getEnabledCustomerListRequest = scope.getInstance(GetEnabledCustomerListRequest.class);
    // If this lookup throws, the account-deletion field below is never set.
    target.getGuestCustomerAuthorizationRequest = scope.getInstance(GetGuestCustomerAuthorizationRequest.class);
    target.deleteAccountRequest = scope.getInstance(DeleteAccountRequest.class);
  }
}
