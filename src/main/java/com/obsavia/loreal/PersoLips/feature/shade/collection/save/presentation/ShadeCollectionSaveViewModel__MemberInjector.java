/*
 * Fills the save view model's three use-case fields, each looked up in the scope by its class. If
 * a lookup throws, the fields after it stay unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListBySearchUseCase;
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListUseCase;
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionSaveViewModel__MemberInjector implements MemberInjector<ShadeCollectionSaveViewModel> {
  @Override 
  public void inject(ShadeCollectionSaveViewModel target, Scope scope) {
    // When no lookup fails, all three fields are set before inject returns.
    target.getShadeListUseCase = scope.getInstance(GetShadeListUseCase.class);
    target.getShadeListBySearchUseCase = scope.getInstance(GetShadeListBySearchUseCase.class);
    // This is the last lookup, so a failure here leaves the two list use cases set but the
    // validator null.
    target.validateShadeCollectionNameUseCase = scope.getInstance(ValidateShadeCollectionNameUseCase.class);
  }
}
