/*
 * Creates a GetAuthAuthorizationUseCase with its no-argument constructor and nothing more. Unlike
 * the factories that own a member injector, createInstance never calls getTargetScope and never
 * reads the scope, so the object gets no dependencies from it. All annotation flags are false.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAuthAuthorizationUseCase__Factory implements Factory<GetAuthAuthorizationUseCase> {

  @Override
  public GetAuthAuthorizationUseCase createInstance(Scope scope) {
    GetAuthAuthorizationUseCase getAuthAuthorizationUseCase = new GetAuthAuthorizationUseCase();
    return getAuthAuthorizationUseCase;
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
