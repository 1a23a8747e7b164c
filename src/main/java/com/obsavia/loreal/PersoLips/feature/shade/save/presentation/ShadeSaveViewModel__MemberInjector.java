/*
 * Sets the four use-case fields ShadeSaveViewModel relies on, fetching each from the given
 * Toothpick scope by its concrete class. No constructor runs here, so the view model must already
 * exist.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeSaveViewModel__MemberInjector implements MemberInjector<ShadeSaveViewModel> {

  @Override
  public void inject(ShadeSaveViewModel target, Scope scope) {
    // The four lookups are independent of each other, so their order does not matter.
    target.validateShadeColorUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeColorUseCase.class);
    // This use case brings its own injected dependencies, which its factory fills when the scope
    // creates it.
    target.validateShadeCollectionNameUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase.class);
    target.getCollectionListUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.GetCollectionListUseCase.class);
    target.isShadeBelongsToUniverseUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.IsShadeBelongsToUniverseUseCase.class);
  }
}
