/*
 * Creates GetOtpAuthorisationRequest objects: createInstance calls the no-argument constructor and
 * passes the result to GetOtpAuthorisationRequest__MemberInjector, which sets otpApi from the
 * scope returned by getTargetScope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetOtpAuthorisationRequest__Factory implements Factory<GetOtpAuthorisationRequest> {
  /**
   * Created once with the factory and reused for every instance it builds.
   */
  private MemberInjector<GetOtpAuthorisationRequest> memberInjector = new GetOtpAuthorisationRequest__MemberInjector();

  @Override public GetOtpAuthorisationRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetOtpAuthorisationRequest getOtpAuthorisationRequest = new GetOtpAuthorisationRequest();
    // Injection follows construction, so otpApi is unset while the constructor runs.
    memberInjector.inject(getOtpAuthorisationRequest, targetScope);
    return getOtpAuthorisationRequest;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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

  /**
   * No scope annotation, so instances are not tied to a particular scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
