/*
 * Creates GetUserForChinaUseCase objects: construction takes no arguments, and the member injector
 * then assigns the repository, result use case and Gson instance from the scope. All flags return
 * false, so every lookup yields a new, separately injected use case.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetUserForChinaUseCase__Factory implements Factory<GetUserForChinaUseCase> {
  /**
   * One injector per factory, reused across createInstance calls.
   */
  private MemberInjector<GetUserForChinaUseCase> memberInjector;

  public GetUserForChinaUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetUserForChinaUseCase__MemberInjector();
  }

  @Override public GetUserForChinaUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetUserForChinaUseCase getUserForChinaUseCase = new GetUserForChinaUseCase();
    // Until this returns, the use case's repository, result and Gson fields are unset.
    memberInjector.inject(getUserForChinaUseCase, targetScope);
    return getUserForChinaUseCase;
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
