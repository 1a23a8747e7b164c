/*
 * Wires ValidateShadeCollectionNameUseCase to a blank-name checker and to Android Resources,
 * taking both from the scope passed in.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionNameUseCase__MemberInjector implements MemberInjector<ValidateShadeCollectionNameUseCase> {

  @Override
  public void inject(ValidateShadeCollectionNameUseCase target, Scope scope) {
    // The two lookups do not depend on each other; the checker instance gets its own Resources
    // through its own injector.
    target.isShadeCollectionNameBlankUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.IsShadeCollectionNameBlankUseCase.class);
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
