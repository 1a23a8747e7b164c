/*
 * Builds OtpApiProvider objects for Toothpick: createInstance uses the no-argument constructor and
 * then OtpApiProvider__MemberInjector sets okHttpClient and loggingInterceptor from the same
 * scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OtpApiProvider__Factory implements Factory<OtpApiProvider> {
  private MemberInjector<OtpApiProvider> memberInjector = new OtpApiProvider__MemberInjector();

  @Override public OtpApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OtpApiProvider otpApiProvider = new OtpApiProvider();
    // Both fields are set only after the constructor returns, so they are not available during
    // construction.
    memberInjector.inject(otpApiProvider, targetScope);
    return otpApiProvider;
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

  /**
   * False here means no singleton annotation, so each request for a provider gets a new one.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
