/*
 * Sets viewModel on a ShadeStylistFragment to whatever the scope binds to
 * IShadeStylistContract.ViewModel, so that binding must exist.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeStylistFragment__MemberInjector implements MemberInjector<ShadeStylistFragment> {
  @Override public void inject(ShadeStylistFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.stylist.IShadeStylistContract.ViewModel.class);
  }
}
