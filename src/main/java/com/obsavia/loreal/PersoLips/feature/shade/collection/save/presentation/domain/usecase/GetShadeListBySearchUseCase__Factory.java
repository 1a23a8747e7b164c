/*
 * Builds GetShadeListBySearchUseCase objects for the Toothpick injector. createInstance calls the
 * no-argument constructor and runs no member injection. Every annotation query answers false, so
 * Toothpick treats the binding as unscoped and makes a new object on each request.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetShadeListBySearchUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListBySearchUseCase> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListBySearchUseCase createInstance(Scope scope) {
    return new com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListBySearchUseCase();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
