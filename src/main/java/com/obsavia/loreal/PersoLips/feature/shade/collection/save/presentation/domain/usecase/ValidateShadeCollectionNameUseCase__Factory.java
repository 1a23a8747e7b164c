/*
 * Supplies ValidateShadeCollectionNameUseCase to Toothpick in three steps. createInstance resolves
 * the target scope, builds the object with its no-argument constructor, then hands it to the
 * paired member injector, which fills its fields from that scope before the object is returned.
 * Every annotation flag is false, so each request gets a new, unscoped instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionNameUseCase__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase> {
  @Override
  public com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase createInstance(Scope scope) {
    // The target scope is the caller's own scope, so the injected dependencies come from wherever
    // the request started.
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase validateShadeCollectionNameUseCase = new com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase();
    // Injection has to run after construction and before the return, or callers would get an
    // object whose resources field is still unset.
    memberInjector.inject(validateShadeCollectionNameUseCase, targetScope);
    return validateShadeCollectionNameUseCase;
  }

  /**
   * One injector per factory, reused for every instance this factory creates.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase> memberInjector = new com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase__MemberInjector();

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
