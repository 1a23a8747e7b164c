/*
 * Supplies GetSMSAuthorisationUseCase instances. Each createInstance call constructs one with no
 * arguments and has GetSMSAuthorisationUseCase__MemberInjector fill its repository and result
 * use-case fields from the caller's scope. The five annotation checks return false, so Toothpick
 * gets no instruction to cache the object or bind it to a particular scope.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetSMSAuthorisationUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase> {

  /**
   * Shared across calls; the injector's shown code has no fields of its own, so reuse carries no
   * state from one use case to the next.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase> memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase__MemberInjector();

  @Override public com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase getSMSAuthorisationUseCase = new com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase();
    memberInjector.inject(getSMSAuthorisationUseCase, targetScope);
    return getSMSAuthorisationUseCase;
  }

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
