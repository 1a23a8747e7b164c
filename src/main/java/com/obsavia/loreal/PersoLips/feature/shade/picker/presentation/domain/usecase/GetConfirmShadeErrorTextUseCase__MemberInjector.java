/*
 * Fills GetConfirmShadeErrorTextUseCase's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fields are set in the order shown, and each getInstance call can build a further object graph
 * before the next line runs.
 */
public final class GetConfirmShadeErrorTextUseCase__MemberInjector implements MemberInjector<GetConfirmShadeErrorTextUseCase> {

  @Override
  public void inject(GetConfirmShadeErrorTextUseCase target, Scope scope) {
    target.formatConfirmShadeErrorTextUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.FormatConfirmShadeErrorTextUseCase.class);
    // GetErrorCartridgeNeededUseCase also takes a FormatConfirmShadeErrorTextUseCase, and its
    // injector asks the scope for one again rather than reusing the field set above.
    target.getErrorCartridgeNeededUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetErrorCartridgeNeededUseCase.class);
    // Needs a Resources binding somewhere in the scope chain.
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
