/*
 * Hands SearchMatchViewModel its three use cases, resolving each from the given Toothpick scope by
 * class. The view model is built elsewhere; this code only sets fields on an existing instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.CreateShadeSuggestionEventUseCase;
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeMatchUseCase;
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.SearchShadeStylistUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchMatchViewModel__MemberInjector implements MemberInjector<SearchMatchViewModel> {

  @Override
  public void inject(SearchMatchViewModel target, Scope scope) {
    // The field name differs from the class name: createSuggestShadeEventUseCase receives a
    // CreateShadeSuggestionEventUseCase.
    target.createSuggestShadeEventUseCase = scope.getInstance(CreateShadeSuggestionEventUseCase.class);
    target.searchShadeStylistUseCase = scope.getInstance(SearchShadeStylistUseCase.class);
    // The lookups are independent, so reordering them does not change the result.
    target.searchShadeMatchUseCase = scope.getInstance(SearchShadeMatchUseCase.class);
  }
}
