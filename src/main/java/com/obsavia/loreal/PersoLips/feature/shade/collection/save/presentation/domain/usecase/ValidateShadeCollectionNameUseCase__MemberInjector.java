/*
 * Sets the resources field of a ValidateShadeCollectionNameUseCase to the android Resources bound
 * in the given scope. The paired factory calls it right after construction, so the field is filled
 * before any caller sees the object.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValidateShadeCollectionNameUseCase__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase> {
  @Override
  public void inject(com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase target, Scope scope) {
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
