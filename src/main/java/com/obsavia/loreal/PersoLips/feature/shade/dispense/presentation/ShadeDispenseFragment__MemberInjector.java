/*
 * Assigns the IShadeDispenseContract.ViewModel bound in the given scope to a
 * ShadeDispenseFragment's viewModel field. Because the lookup uses the contract interface, the
 * scope's binding decides the implementation.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDispenseFragment__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment> {
  @Override
  public void inject(com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.dispense.IShadeDispenseContract.ViewModel.class);
  }
}
