/*
 * Puts the IShadeDescriptionContract.ViewModel binding from the given scope into a
 * ShadeDescriptionFragment's viewModel field. The lookup is by the contract interface, so
 * whichever implementation the scope binds is what the fragment gets.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDescriptionFragment__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment> {
  @Override
  public void inject(com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.description.IShadeDescriptionContract.ViewModel.class);
  }
}
