/*
 * Sets a GetSMSAuthorisationRequest's otpApi field to the OtpApi instance obtained from the given
 * Toothpick scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp.request;

import com.obsavia.loreal.PersoLips.common.data.network.otp.OtpApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetSMSAuthorisationRequest__MemberInjector implements MemberInjector<GetSMSAuthorisationRequest> {
  @Override public void inject(GetSMSAuthorisationRequest target, Scope scope) {
    target.otpApi = scope.getInstance(OtpApi.class);
  }
}
