/*
 * Builds SendDispenseCompleteEventUseCase instances for Toothpick: calls the no-argument constructor and returns it;
 * the scope passed in is the one used.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SendDispenseCompleteEventUseCase__Factory implements Factory<SendDispenseCompleteEventUseCase> {
  public SendDispenseCompleteEventUseCase createInstance(Scope scope) {
    // No dependency is read from the scope, because the constructor takes no arguments.
    Scope targetScope = getTargetScope(scope);
    SendDispenseCompleteEventUseCase sendDispenseCompleteEventUseCase = new SendDispenseCompleteEventUseCase();
    return sendDispenseCompleteEventUseCase;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so Toothpick binds no instance to a scope. A new object
   * is returned each time the use case is injected, and none is released with a scope.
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
