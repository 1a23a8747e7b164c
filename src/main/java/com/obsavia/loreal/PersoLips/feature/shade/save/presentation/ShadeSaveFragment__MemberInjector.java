/*
 * Fills ShadeSaveFragment's viewModel field from a Toothpick scope; until this runs after
 * construction, the field is null.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.save.IShadeSaveContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeSaveFragment__MemberInjector implements MemberInjector<ShadeSaveFragment> {

  @Override
  public void inject(ShadeSaveFragment target, Scope scope) {
    // Looked up by the IShadeSaveContract.ViewModel interface, so the fragment receives whichever
    // implementation the scope binds.
    target.viewModel = scope.getInstance(IShadeSaveContract.ViewModel.class);
  }
}
