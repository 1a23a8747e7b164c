/*
 * Builds SendECommerceShopEventUseCase objects for Toothpick through the no-argument constructor,
 * with no fields to inject. Every annotation flag is false, so the binding is unscoped and each
 * lookup gets a new instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendECommerceShopEventUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendECommerceShopEventUseCase> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendECommerceShopEventUseCase createInstance(Scope scope) {
    return new com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendECommerceShopEventUseCase();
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
