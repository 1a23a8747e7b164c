/*
 * Fills SignUpEmailFragment.viewModel with the ISignUpContract.ViewModel instance resolved from
 * the scope it is given, replacing any earlier value.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpEmailFragment__MemberInjector implements MemberInjector<SignUpEmailFragment> {
  @Override
  public void inject(SignUpEmailFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ISignUpContract.ViewModel.class);
  }
}
