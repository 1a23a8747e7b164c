/*
 * Builds IsShadeBelongsToUniverseUseCase for Toothpick with a bare constructor call. Unlike most
 * factories here, it holds no member injector and never resolves a target scope. No fields are set
 * after construction, and createInstance needs nothing from the scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class IsShadeBelongsToUniverseUseCase__Factory implements Factory<IsShadeBelongsToUniverseUseCase> {
  public IsShadeBelongsToUniverseUseCase createInstance(Scope scope) {
    IsShadeBelongsToUniverseUseCase isShadeBelongsToUniverseUseCase = new IsShadeBelongsToUniverseUseCase();
    return isShadeBelongsToUniverseUseCase;
  }

  /**
   * Answers Toothpick's query with the given scope; createInstance itself does not call this
   * method.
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
