/*
 * Creates LoginUserUseCase objects by calling the no-argument constructor and then having the
 * member injector assign its repository and result use case from the scope. All flags return
 * false, so each request builds a new instance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginUserUseCase__Factory implements Factory<LoginUserUseCase> {
  /**
   * Built once in the constructor and shared by every instance this factory creates.
   */
  private MemberInjector<LoginUserUseCase> memberInjector;

  public LoginUserUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.LoginUserUseCase__MemberInjector();
  }

  @Override public LoginUserUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginUserUseCase loginUserUseCase = new LoginUserUseCase();
    // Injection follows construction, so the repository field is unset until this returns.
    memberInjector.inject(loginUserUseCase, targetScope);
    return loginUserUseCase;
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
