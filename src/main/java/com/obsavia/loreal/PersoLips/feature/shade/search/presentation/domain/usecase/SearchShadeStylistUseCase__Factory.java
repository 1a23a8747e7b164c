/*
 * Creates SearchShadeStylistUseCase objects for Toothpick with only the no-argument constructor
 * and runs no member injection.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchShadeStylistUseCase__Factory implements Factory<SearchShadeStylistUseCase> {
  @Override public SearchShadeStylistUseCase createInstance(Scope scope) {
    SearchShadeStylistUseCase searchShadeStylistUseCase = new SearchShadeStylistUseCase();
    return searchShadeStylistUseCase;
  }

  /**
   * These flags are all false, so Toothpick neither scopes, caches nor releases the instance.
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
   * Hands back the scope it is given; createInstance never calls it, since no field is injected.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
