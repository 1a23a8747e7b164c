/*
 * Builds GetMotorStallDispenseStatusUseCase instances for Toothpick: calls the no-argument constructor and returns it;
 * the scope passed in is the one used.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMotorStallDispenseStatusUseCase__Factory implements Factory<GetMotorStallDispenseStatusUseCase> {
  public GetMotorStallDispenseStatusUseCase createInstance(Scope scope) {
    // The use case is built with no arguments, so nothing is looked up in this scope.
    Scope targetScope = getTargetScope(scope);
    GetMotorStallDispenseStatusUseCase getMotorStallDispenseStatusUseCase = new GetMotorStallDispenseStatusUseCase();
    return getMotorStallDispenseStatusUseCase;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here is false, so Toothpick treats the class as unscoped: each injection calls
   * createInstance and gets a new object. None is cached in a scope or released with one.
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
