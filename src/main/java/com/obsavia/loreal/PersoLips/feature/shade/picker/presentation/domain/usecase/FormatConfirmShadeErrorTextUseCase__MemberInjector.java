/*
 * Fills FormatConfirmShadeErrorTextUseCase's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FormatConfirmShadeErrorTextUseCase__MemberInjector implements MemberInjector<FormatConfirmShadeErrorTextUseCase> {

  @Override
  public void inject(FormatConfirmShadeErrorTextUseCase target, Scope scope) {
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
