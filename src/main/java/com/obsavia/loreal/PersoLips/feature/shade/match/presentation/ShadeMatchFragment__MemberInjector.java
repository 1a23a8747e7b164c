/*
 * Fills ShadeMatchFragment's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeMatchFragment__MemberInjector implements MemberInjector<ShadeMatchFragment> {

  @Override
  public void inject(ShadeMatchFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.match.IShadeMatchContract.ViewModel.class);
  }
}
