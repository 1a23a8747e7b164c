/*
 * Sets the use case's resources field to the Android Resources bound in the scope. The scope must
 * therefore provide a Resources binding.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase;

import android.content.res.Resources;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionUniverseUseCase__MemberInjector implements MemberInjector<ValidateShadeCollectionUniverseUseCase> {
  @Override 
  public void inject(ValidateShadeCollectionUniverseUseCase target, Scope scope) {
    target.resources = scope.getInstance(Resources.class);
  }
}
