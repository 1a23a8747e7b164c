/*
 * Supplies GetShadeListUseCase objects to Toothpick by calling the no-argument constructor, with
 * no fields to inject. All annotation flags are false, so no instance is cached or released by
 * scope: every lookup through this factory gives a new object, built in the caller's own scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetShadeListUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListUseCase> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListUseCase createInstance(Scope scope) {
    return new com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListUseCase();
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
