/*
 * Creates ValidateShadeColorUseCase for Toothpick by calling its constructor and returning the
 * result directly. No member injector is involved, so the new object gets no fields from the
 * scope, and createInstance never asks getTargetScope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class ValidateShadeColorUseCase__Factory implements Factory<ValidateShadeColorUseCase> {
  public ValidateShadeColorUseCase createInstance(Scope scope) {
    ValidateShadeColorUseCase validateShadeColorUseCase = new ValidateShadeColorUseCase();
    return validateShadeColorUseCase;
  }

  /**
   * Still answers with the given scope whenever Toothpick queries it.
   */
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
