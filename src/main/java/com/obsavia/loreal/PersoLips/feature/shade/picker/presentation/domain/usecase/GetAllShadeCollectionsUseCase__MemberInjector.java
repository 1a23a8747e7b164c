/*
 * Fills GetAllShadeCollectionsUseCase's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAllShadeCollectionsUseCase__MemberInjector implements MemberInjector<GetAllShadeCollectionsUseCase> {

  @Override
  public void inject(GetAllShadeCollectionsUseCase target, Scope scope) {
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
