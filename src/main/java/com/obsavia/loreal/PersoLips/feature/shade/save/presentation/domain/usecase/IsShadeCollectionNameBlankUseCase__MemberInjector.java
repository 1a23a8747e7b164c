/*
 * Injects Resources into IsShadeCollectionNameBlankUseCase, using the scope its factory passes in.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class IsShadeCollectionNameBlankUseCase__MemberInjector implements MemberInjector<IsShadeCollectionNameBlankUseCase> {

  @Override
  public void inject(IsShadeCollectionNameBlankUseCase target, Scope scope) {
    // The field is only set here, after construction, so any code in the use case's constructor
    // would see resources as null.
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
