/*
 * Creates ValidateShadeCollectionUniverseUseCase instances for Toothpick. Each one is built with
 * the empty constructor and then handed to its member injector, which sets resources from the
 * scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionUniverseUseCase__Factory implements Factory<ValidateShadeCollectionUniverseUseCase> {
  /**
   * The injector class has no fields, so sharing one instance across calls carries no state
   * between them.
   */
  private MemberInjector<ValidateShadeCollectionUniverseUseCase> memberInjector = new ValidateShadeCollectionUniverseUseCase__MemberInjector();

  @Override 
  public ValidateShadeCollectionUniverseUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ValidateShadeCollectionUniverseUseCase validateShadeCollectionUniverseUseCase = new ValidateShadeCollectionUniverseUseCase();
    // Until this call resources is unset, so nothing may read it during construction.
    memberInjector.inject(validateShadeCollectionUniverseUseCase, targetScope);
    return validateShadeCollectionUniverseUseCase;
  }

  @Override 
  public boolean hasReleasableAnnotation() {
    // Every annotation flag is false, so each request yields a new use case rather than a shared
    // one.
    return false;
  }

  @Override 
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
