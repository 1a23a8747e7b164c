/*
 * Builds GetOtpAuthorisationUseCase objects for Toothpick. createInstance calls the no-argument
 * constructor, then GetOtpAuthorisationUseCase__MemberInjector sets the authentication repository
 * and the result use case from the scope. No scope, singleton or releasable annotation is
 * reported, so the factory declares no reuse of the object.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetOtpAuthorisationUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase> {

  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase> memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase__MemberInjector();

  @Override public com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase getOtpAuthorisationUseCase = new com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase();
    // Dependencies are set after construction, so they are not yet present while the constructor
    // runs.
    memberInjector.inject(getOtpAuthorisationUseCase, targetScope);
    return getOtpAuthorisationUseCase;
  }

  /**
   * Uses the caller's scope, so the repository binding visible there decides which implementation
   * is injected.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
