/*
 * Fills GetFirstShadePositionOfCollectionMapUseCase's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetFirstShadePositionOfCollectionMapUseCase__MemberInjector implements MemberInjector<GetFirstShadePositionOfCollectionMapUseCase> {

  @Override
  public void inject(GetFirstShadePositionOfCollectionMapUseCase target, Scope scope) {
    // Resolved first; the scope may build it through GetAllShadeCollectionsUseCase__Factory, which
    // fills that object's own resources before this line finishes.
    target.getAllShadeCollectionsUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetAllShadeCollectionsUseCase.class);
    // The scope chain must be able to supply Resources, or this step fails.
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
