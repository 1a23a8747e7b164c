/*
 * Creates ShadeDispenseFragment instances for Toothpick. createInstance builds the fragment with
 * its no-argument constructor, then lets ShadeDispenseFragment__MemberInjector fill its viewModel
 * field from the target scope before returning it. No annotation flag is set, so every request
 * produces a separate, uncached fragment.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDispenseFragment__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment shadeDispenseFragment = new com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment();
    // Must run before the return, or the fragment would be handed out without its view model.
    memberInjector.inject(shadeDispenseFragment, targetScope);
    return shadeDispenseFragment;
  }

  /**
   * Reused for every fragment this factory builds; the injector keeps no per-target state.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment> memberInjector = new com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment__MemberInjector();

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
