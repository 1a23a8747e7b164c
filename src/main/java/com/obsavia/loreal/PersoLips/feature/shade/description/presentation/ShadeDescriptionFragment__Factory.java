/*
 * Creates ShadeDescriptionFragment instances for Toothpick. The fragment is built with its
 * no-argument constructor, and its fields are then filled by
 * ShadeDescriptionFragment__MemberInjector from the caller's scope. Because all annotation flags
 * are false, each request yields a separate fragment, and nothing is cached in any scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDescriptionFragment__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment shadeDescriptionFragment = new com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment();
    // The viewModel field is filled here, so the fragment is returned with its view model already
    // in place.
    memberInjector.inject(shadeDescriptionFragment, targetScope);
    return shadeDescriptionFragment;
  }

  /**
   * Shared across calls; it holds no per-instance state, only the lookup logic.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment> memberInjector = new com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment__MemberInjector();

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
