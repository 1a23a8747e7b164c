/*
 * Makes GetSMSAuthorisationRequest objects for Toothpick: createInstance constructs one with no
 * arguments, then GetSMSAuthorisationRequest__MemberInjector fills otpApi from the target scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetSMSAuthorisationRequest__Factory implements Factory<GetSMSAuthorisationRequest> {
  private MemberInjector<GetSMSAuthorisationRequest> memberInjector = new GetSMSAuthorisationRequest__MemberInjector();

  @Override public GetSMSAuthorisationRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetSMSAuthorisationRequest getSMSAuthorisationRequest = new GetSMSAuthorisationRequest();
    memberInjector.inject(getSMSAuthorisationRequest, targetScope);
    return getSMSAuthorisationRequest;
  }

  /**
   * The target scope is the scope passed in, so OtpApi is resolved from the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so Toothpick neither scopes nor caches these objects.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
