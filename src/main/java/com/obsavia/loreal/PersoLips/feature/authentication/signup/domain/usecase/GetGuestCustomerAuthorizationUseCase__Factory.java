/*
 * Creates GetGuestCustomerAuthorizationUseCase objects: the no-argument constructor runs first,
 * then the member injector fills its customer repository and result use case fields from the same
 * scope. All flags return false, so Toothpick treats the binding as unscoped and builds a fresh,
 * separately injected instance on every request.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetGuestCustomerAuthorizationUseCase__Factory implements Factory<GetGuestCustomerAuthorizationUseCase> {
  /**
   * Created once with the factory and reused for every instance.
   */
  private MemberInjector<GetGuestCustomerAuthorizationUseCase> memberInjector;

  public GetGuestCustomerAuthorizationUseCase__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetGuestCustomerAuthorizationUseCase__MemberInjector();
  }

  @Override public GetGuestCustomerAuthorizationUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetGuestCustomerAuthorizationUseCase getGuestCustomerAuthorizationUseCase = new GetGuestCustomerAuthorizationUseCase();
    // Field injection follows construction; a lookup failure inside it propagates before the
    // object is returned.
    memberInjector.inject(getGuestCustomerAuthorizationUseCase, targetScope);
    return getGuestCustomerAuthorizationUseCase;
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
