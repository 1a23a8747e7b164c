/*
 * Sets buildSearchMatchViewStateUseCase on a SearchShadeMatchUseCase by asking the scope for that
 * class; that class's factory is unscoped, so the scope gives each target its own instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchShadeMatchUseCase__MemberInjector implements MemberInjector<SearchShadeMatchUseCase> {
  @Override public void inject(SearchShadeMatchUseCase target, Scope scope) {
    target.buildSearchMatchViewStateUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase.BuildSearchMatchViewStateUseCase.class);
  }
}
