/*
 * Creates GetEnabledCustomerListUseCase objects by constructing with no arguments and then letting
 * the member injector assign its customer repository and result use case from the scope. All flags
 * return false, so each lookup builds and injects a new instance rather than returning a cached
 * one.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetEnabledCustomerListUseCase__Factory implements Factory<GetEnabledCustomerListUseCase> {
  /**
   * Built once in the constructor and reused by every createInstance call.
   */
  private MemberInjector<GetEnabledCustomerListUseCase> memberInjector;

  public GetEnabledCustomerListUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetEnabledCustomerListUseCase__MemberInjector();
  }

  @Override public GetEnabledCustomerListUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetEnabledCustomerListUseCase getEnabledCustomerListUseCase = new GetEnabledCustomerListUseCase();
    // Runs after construction, so the use case's repository and result fields are unset until this
    // returns.
    memberInjector.inject(getEnabledCustomerListUseCase, targetScope);
    return getEnabledCustomerListUseCase;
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
