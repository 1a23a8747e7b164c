/*
 * Fills ShadePickerFragment's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadePickerFragment__MemberInjector implements MemberInjector<ShadePickerFragment> {

  @Override
  public void inject(ShadePickerFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract.ViewModel.class);
  }
}
