/*
 * Creates RegisterUserForChinaUseCase objects: the no-argument constructor runs first, then the
 * member injector fills the repository, result use case and Gson fields from the scope. All flags
 * return false, so the binding is unscoped and Toothpick asks this factory for a fresh, separately
 * injected instance each time.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserForChinaUseCase__Factory implements Factory<RegisterUserForChinaUseCase> {
  /**
   * Created once with the factory and reused for every instance it builds.
   */
  private MemberInjector<RegisterUserForChinaUseCase> memberInjector;

  public RegisterUserForChinaUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserForChinaUseCase__MemberInjector();
  }

  @Override public RegisterUserForChinaUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegisterUserForChinaUseCase registerUserForChinaUseCase = new RegisterUserForChinaUseCase();
    // The use case's three fields stay unset until this call returns.
    memberInjector.inject(registerUserForChinaUseCase, targetScope);
    return registerUserForChinaUseCase;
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
