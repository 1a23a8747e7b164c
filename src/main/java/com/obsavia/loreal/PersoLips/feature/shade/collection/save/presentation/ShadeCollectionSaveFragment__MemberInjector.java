/*
 * Sets the save fragment's viewModel to the scope's instance for
 * IShadeCollectionSaveContract.ViewModel. The scope must be able to supply that interface.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.save.IShadeCollectionSaveContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionSaveFragment__MemberInjector implements MemberInjector<ShadeCollectionSaveFragment> {
  @Override 
  public void inject(ShadeCollectionSaveFragment target, Scope scope) {
    target.viewModel = scope.getInstance(IShadeCollectionSaveContract.ViewModel.class);
  }
}
