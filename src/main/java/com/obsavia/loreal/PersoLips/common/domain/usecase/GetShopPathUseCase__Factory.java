/*
 * Creates a GetShopPathUseCase with its no-argument constructor and injects nothing into it. The
 * annotation flags are all false, so the scope attaches no caching rule.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetShopPathUseCase__Factory implements Factory<GetShopPathUseCase> {

  @Override
  public GetShopPathUseCase createInstance(Scope scope) {
    GetShopPathUseCase getShopPathUseCase = new GetShopPathUseCase();
    return getShopPathUseCase;
  }

  /**
   * createInstance never calls this method, so the returned scope matters only to callers that
   * query the factory directly.
   */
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
