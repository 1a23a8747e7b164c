/*
 * Sets SearchMatchFragment's viewModel field from a Toothpick scope once the fragment exists.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.search.ISearchMatchContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchMatchFragment__MemberInjector implements MemberInjector<SearchMatchFragment> {

  @Override
  public void inject(SearchMatchFragment target, Scope scope) {
    // Requested by the ISearchMatchContract.ViewModel interface, so the concrete view model is
    // whatever the scope binds to it.
    target.viewModel = scope.getInstance(ISearchMatchContract.ViewModel.class);
  }
}
