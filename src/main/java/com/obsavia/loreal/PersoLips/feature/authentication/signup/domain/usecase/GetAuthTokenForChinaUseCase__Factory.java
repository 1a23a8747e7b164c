/*
 * Creates GetAuthTokenForChinaUseCase objects: the no-argument constructor runs first, then the
 * member injector assigns the repository and result use case from the scope. All flags return
 * false, so the binding is unscoped and every lookup produces a separate instance with its own
 * injected fields.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenForChinaUseCase__Factory implements Factory<GetAuthTokenForChinaUseCase> {
  /**
   * One injector per factory, shared across all instances it creates.
   */
  private MemberInjector<GetAuthTokenForChinaUseCase> memberInjector;

  public GetAuthTokenForChinaUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetAuthTokenForChinaUseCase__MemberInjector();
  }

  @Override public GetAuthTokenForChinaUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAuthTokenForChinaUseCase getAuthTokenForChinaUseCase = new GetAuthTokenForChinaUseCase();
    // Until this returns, the use case's repository and result fields are unset, so nothing should
    // call it before injection finishes.
    memberInjector.inject(getAuthTokenForChinaUseCase, targetScope);
    return getAuthTokenForChinaUseCase;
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
