/*
 * Creates a GetDataPathUseCase with its no-argument constructor. It has no member injector, so the
 * scope passed in is never read and the object arrives without injected fields. All annotation
 * flags return false.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDataPathUseCase__Factory implements Factory<GetDataPathUseCase> {

  @Override
  public GetDataPathUseCase createInstance(Scope scope) {
    GetDataPathUseCase getDataPathUseCase = new GetDataPathUseCase();
    return getDataPathUseCase;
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
