/*
 * Supplies IsShadeCollectionNameBlankUseCase objects to Toothpick. createInstance asks
 * getTargetScope for the scope and builds the object. It then passes both to
 * IsShadeCollectionNameBlankUseCase__MemberInjector, which sets the resources field. The false
 * flags mark the class as unscoped and not releasable.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class IsShadeCollectionNameBlankUseCase__Factory implements Factory<IsShadeCollectionNameBlankUseCase> {
  /**
   * One injector per factory, shared by every createInstance call; it keeps no per-instance state.
   */
  private MemberInjector<IsShadeCollectionNameBlankUseCase> memberInjector = new IsShadeCollectionNameBlankUseCase__MemberInjector();

  public IsShadeCollectionNameBlankUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IsShadeCollectionNameBlankUseCase isShadeCollectionNameBlankUseCase = new IsShadeCollectionNameBlankUseCase();
    // Runs whenever the scope creates this class, including when
    // ValidateShadeCollectionNameUseCase is injected, because its injector requests this type.
    memberInjector.inject(isShadeCollectionNameBlankUseCase, targetScope);
    return isShadeCollectionNameBlankUseCase;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
