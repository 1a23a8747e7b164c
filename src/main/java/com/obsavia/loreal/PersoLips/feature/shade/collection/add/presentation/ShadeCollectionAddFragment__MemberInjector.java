/*
 * Sets the fragment's viewModel to whatever the scope supplies for
 * IShadeCollectionAddContract.ViewModel. That interface needs a binding visible from this scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.add.IShadeCollectionAddContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionAddFragment__MemberInjector implements MemberInjector<ShadeCollectionAddFragment> {
  @Override 
  public void inject(ShadeCollectionAddFragment target, Scope scope) {
    target.viewModel = scope.getInstance(IShadeCollectionAddContract.ViewModel.class);
  }
}
