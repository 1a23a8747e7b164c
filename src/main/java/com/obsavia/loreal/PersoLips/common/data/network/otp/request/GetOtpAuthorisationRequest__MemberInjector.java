/*
 * Sets a GetOtpAuthorisationRequest's otpApi field to the OtpApi instance that the given Toothpick
 * scope resolves.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp.request;

import com.obsavia.loreal.PersoLips.common.data.network.otp.OtpApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetOtpAuthorisationRequest__MemberInjector implements MemberInjector<GetOtpAuthorisationRequest> {
  @Override public void inject(GetOtpAuthorisationRequest target, Scope scope) {
    target.otpApi = scope.getInstance(OtpApi.class);
  }
}
