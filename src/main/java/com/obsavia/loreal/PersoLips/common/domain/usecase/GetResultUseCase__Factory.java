/*
 * Supplies GetResultUseCase, which the auth-token and customer-list use cases receive, by calling
 * its no-argument constructor; no fields are injected. Every annotation flag is false.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetResultUseCase__Factory implements Factory<GetResultUseCase> {

  @Override
  public GetResultUseCase createInstance(Scope scope) {
    GetResultUseCase getResultUseCase = new GetResultUseCase();
    return getResultUseCase;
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
