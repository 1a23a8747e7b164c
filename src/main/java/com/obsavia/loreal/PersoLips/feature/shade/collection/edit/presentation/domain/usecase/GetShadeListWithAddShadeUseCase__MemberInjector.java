/*
 * Sets the use case's resources field to the Android Resources the scope provides. Without that
 * binding this use case cannot be built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase;

import android.content.res.Resources;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetShadeListWithAddShadeUseCase__MemberInjector implements MemberInjector<GetShadeListWithAddShadeUseCase> {
  @Override 
  public void inject(GetShadeListWithAddShadeUseCase target, Scope scope) {
    target.resources = scope.getInstance(Resources.class);
  }
}
