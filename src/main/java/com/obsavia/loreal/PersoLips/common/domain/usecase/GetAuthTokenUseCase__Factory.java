/*
 * Creates a GetAuthTokenUseCase for the calling scope, then runs its member injector so that the
 * repository and result helper are in place before the object is returned. Each call to
 * createInstance builds a new object, and the annotation flags report no singleton, releasable or
 * scope marking.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenUseCase__Factory implements Factory<GetAuthTokenUseCase> {
  private MemberInjector<GetAuthTokenUseCase> memberInjector = new GetAuthTokenUseCase__MemberInjector();

  @Override
  public GetAuthTokenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAuthTokenUseCase getAuthTokenUseCase = new GetAuthTokenUseCase();
    memberInjector.inject(getAuthTokenUseCase, targetScope);
    return getAuthTokenUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
