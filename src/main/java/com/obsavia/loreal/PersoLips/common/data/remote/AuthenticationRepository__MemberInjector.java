/*
 * Fills an AuthenticationRepository's request fields by looking up each request type in the given
 * scope and assigning the result straight into the target's fields, which must therefore be
 * visible from this package. The lookups run in a fixed order: token, registration and login
 * requests, then the OTP and SMS authorisation requests, then the three China requests. If any
 * lookup throws, every field after it stays unset.
 */
package com.obsavia.loreal.PersoLips.common.data.remote;

import com.obsavia.loreal.PersoLips.common.data.network.china.request.GetAuthTokenForChinaRequest;
import com.obsavia.loreal.PersoLips.common.data.network.china.request.GetUserForChinaRequest;
import com.obsavia.loreal.PersoLips.common.data.network.china.request.RegisterUserForChinaRequest;
import com.obsavia.loreal.PersoLips.common.data.network.otp.request.GetOtpAuthorisationRequest;
import com.obsavia.loreal.PersoLips.common.data.network.otp.request.GetSMSAuthorisationRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.GetAuthTokenRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.LoginUserRequest;
import com.obsavia.loreal.PersoLips.common.data.network.persolips.request.RegisterUserRequest;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthenticationRepository__MemberInjector implements MemberInjector<AuthenticationRepository> {
  @Override
  public void inject(AuthenticationRepository target, Scope scope) {
    // The scope here is the one the factory already resolved through getTargetScope, so every
    // lookup in this method uses that same scope.
    target.getAuthTokenRequest = scope.getInstance(GetAuthTokenRequest.class);
    target.registerUserRequest = scope.getInstance(RegisterUserRequest.class);
    target.loginUserRequest = scope.getInstance(LoginUserRequest.class);
    target.getOtpAuthorisationRequest = scope.getInstance(GetOtpAuthorisationRequest.class);
    target.getSMSAuthorisationRequest = scope.getInstance(GetSMSAuthorisationRequest.class);
    // The China request types come from the same scope as the others, so one repository holds both
    // groups of requests.
    target.getAuthTokenForChinaRequest = scope.getInstance(GetAuthTokenForChinaRequest.class);
    target.getUserForChinaRequest = scope.getInstance(GetUserForChinaRequest.class);
    target.registerUserForChinaRequest = scope.getInstance(RegisterUserForChinaRequest.class);
  }
}
