/*
 * Creates CreateShadeSuggestionEventUseCase objects for Toothpick with only the no-argument
 * constructor; there is no member injector, so no scope lookup happens.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateShadeSuggestionEventUseCase__Factory implements Factory<CreateShadeSuggestionEventUseCase> {
  @Override public CreateShadeSuggestionEventUseCase createInstance(Scope scope) {
    CreateShadeSuggestionEventUseCase createShadeSuggestionEventUseCase = new CreateShadeSuggestionEventUseCase();
    return createShadeSuggestionEventUseCase;
  }

  /**
   * All five flags are false, so the object is unscoped and uncached.
   */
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged; createInstance here never consults it, because nothing
   * needs resolving.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
