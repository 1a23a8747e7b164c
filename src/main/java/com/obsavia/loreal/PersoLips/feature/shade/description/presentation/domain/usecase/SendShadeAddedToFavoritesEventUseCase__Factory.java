/*
 * Creates SendShadeAddedToFavoritesEventUseCase instances for Toothpick by calling the no-argument
 * constructor, with no member injection. All annotation flags are false, so nothing is kept as a
 * singleton or released with a scope, and each request gets a new object.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendShadeAddedToFavoritesEventUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendShadeAddedToFavoritesEventUseCase> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendShadeAddedToFavoritesEventUseCase createInstance(Scope scope) {
    return new com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendShadeAddedToFavoritesEventUseCase();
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
