/*
 * Creates RegisterUserUseCase objects: construction takes no arguments, then the member injector
 * assigns the repository, result use case and Gson from the scope. All flags return false, so
 * every lookup builds a new instance instead of reusing one.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserUseCase__Factory implements Factory<RegisterUserUseCase> {
  /**
   * One injector per factory, reused across createInstance calls.
   */
  private MemberInjector<RegisterUserUseCase> memberInjector;

  public RegisterUserUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserUseCase__MemberInjector();
  }

  @Override public RegisterUserUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegisterUserUseCase registerUserUseCase = new RegisterUserUseCase();
    // Runs after construction, so the use case's fields are unset until this returns.
    memberInjector.inject(registerUserUseCase, targetScope);
    return registerUserUseCase;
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
