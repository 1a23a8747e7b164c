/*
 * Builds SearchSuggestionsUseCase objects for Toothpick: after the constructor, the paired
 * injector fills two use-case fields from the scope chosen by getTargetScope. The flags all report
 * false, so each request gets an unscoped, uncached object.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchSuggestionsUseCase__Factory implements Factory<SearchSuggestionsUseCase> {
  private MemberInjector<SearchSuggestionsUseCase> memberInjector = new SearchSuggestionsUseCase__MemberInjector();

  @Override public SearchSuggestionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SearchSuggestionsUseCase searchSuggestionsUseCase = new SearchSuggestionsUseCase();
    // Resolving these fields builds a whole chain: SearchShadeMatchUseCase needs
    // BuildSearchMatchViewStateUseCase, which needs Resources, so Resources must be bound in this
    // scope.
    memberInjector.inject(searchSuggestionsUseCase, targetScope);
    return searchSuggestionsUseCase;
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
