/*
 * Gives the edit view model its two use-case fields, both resolved from one scope.
 * GetShadeListWithAddShadeUseCase in turn needs Resources from that scope, while
 * DeleteShadesFromShadeCollectionUseCase needs nothing.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase.DeleteShadesFromShadeCollectionUseCase;
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase.GetShadeListWithAddShadeUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionEditViewModel__MemberInjector implements MemberInjector<ShadeCollectionEditViewModel> {
  @Override 
  public void inject(ShadeCollectionEditViewModel target, Scope scope) {
    target.getShadeListWithAddShadeUseCase = scope.getInstance(GetShadeListWithAddShadeUseCase.class);
    // If the first lookup throws, this field stays unset. Otherwise both fields are set before
    // inject returns.
    target.deleteShadesFromShadeCollectionUseCase = scope.getInstance(DeleteShadesFromShadeCollectionUseCase.class);
  }
}
