/*
 * Produces ValidateShadeCollectionNameUseCase for Toothpick. A new object is constructed, then
 * ValidateShadeCollectionNameUseCase__MemberInjector fills its two dependencies from the target
 * scope. That injector requests IsShadeCollectionNameBlankUseCase, so building this object also
 * resolves that one from the same scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionNameUseCase__Factory implements Factory<ValidateShadeCollectionNameUseCase> {
  private MemberInjector<ValidateShadeCollectionNameUseCase> memberInjector = new ValidateShadeCollectionNameUseCase__MemberInjector();

  public ValidateShadeCollectionNameUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ValidateShadeCollectionNameUseCase validateShadeCollectionNameUseCase = new ValidateShadeCollectionNameUseCase();
    // Dependencies arrive only here; before this call, both isShadeCollectionNameBlankUseCase and
    // resources are null.
    memberInjector.inject(validateShadeCollectionNameUseCase, targetScope);
    return validateShadeCollectionNameUseCase;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The flags below all report false: no scope, singleton or releasable annotation applies to this
   * class.
   */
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
