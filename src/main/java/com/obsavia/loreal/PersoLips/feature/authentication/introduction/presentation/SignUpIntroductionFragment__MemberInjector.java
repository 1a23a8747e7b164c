/*
 * Sets the view-model field of a SignUpIntroductionFragment by resolving the
 * ISignUpIntroductionContract.ViewModel type from the scope it is given; the fragment factory
 * calls it right after construction.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpIntroductionFragment__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment> {

  @Override public void inject(com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment target, Scope scope) {
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.introduction.ISignUpIntroductionContract.ViewModel.class);
  }
}
