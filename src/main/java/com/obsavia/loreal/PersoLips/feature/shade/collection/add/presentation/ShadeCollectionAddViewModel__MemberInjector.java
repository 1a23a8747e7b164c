/*
 * Sets validateShadeCollectionUniverseUseCase on the view model from the scope. The use case's own
 * factory then asks that same scope for Resources, so both must resolve there.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation;

import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase.ValidateShadeCollectionUniverseUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionAddViewModel__MemberInjector implements MemberInjector<ShadeCollectionAddViewModel> {
  @Override 
  public void inject(ShadeCollectionAddViewModel target, Scope scope) {
    target.validateShadeCollectionUniverseUseCase = scope.getInstance(ValidateShadeCollectionUniverseUseCase.class);
  }
}
