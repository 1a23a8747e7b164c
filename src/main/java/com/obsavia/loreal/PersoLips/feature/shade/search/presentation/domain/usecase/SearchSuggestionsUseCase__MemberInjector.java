/*
 * Fills both use-case fields of a SearchSuggestionsUseCase from the scope; the two lookups do not
 * depend on each other.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchSuggestionsUseCase__MemberInjector implements MemberInjector<SearchSuggestionsUseCase> {
  @Override public void inject(SearchSuggestionsUseCase target, Scope scope) {
    // The field named searchMatchResultUseCase receives a SearchShadeMatchUseCase instance.
    target.searchMatchResultUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeMatchUseCase.class);
    target.searchShadeStylistUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeStylistUseCase.class);
  }
}
