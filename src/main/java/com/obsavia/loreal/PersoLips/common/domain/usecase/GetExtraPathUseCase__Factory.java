/*
 * Returns a fresh GetExtraPathUseCase from its no-argument constructor on every call. No injection
 * step follows, so the scope argument goes unused, and every annotation flag is false.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetExtraPathUseCase__Factory implements Factory<GetExtraPathUseCase> {

  @Override
  public GetExtraPathUseCase createInstance(Scope scope) {
    GetExtraPathUseCase getExtraPathUseCase = new GetExtraPathUseCase();
    return getExtraPathUseCase;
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
