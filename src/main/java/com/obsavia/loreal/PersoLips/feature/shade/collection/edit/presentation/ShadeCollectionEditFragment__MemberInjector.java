/*
 * Sets the edit fragment's viewModel to the scope's instance for
 * IShadeCollectionEditContract.ViewModel. That interface must be bound in this scope or a parent
 * scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.IShadeCollectionEditContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionEditFragment__MemberInjector implements MemberInjector<ShadeCollectionEditFragment> {
  @Override 
  public void inject(ShadeCollectionEditFragment target, Scope scope) {
    target.viewModel = scope.getInstance(IShadeCollectionEditContract.ViewModel.class);
  }
}
