/*
 * Fills GetErrorCartridgeNeededUseCase's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetErrorCartridgeNeededUseCase__MemberInjector implements MemberInjector<GetErrorCartridgeNeededUseCase> {

  @Override
  public void inject(GetErrorCartridgeNeededUseCase target, Scope scope) {
    target.formatConfirmShadeErrorTextUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.FormatConfirmShadeErrorTextUseCase.class);
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
