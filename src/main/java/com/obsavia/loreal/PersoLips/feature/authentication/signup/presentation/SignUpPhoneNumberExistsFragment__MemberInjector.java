/*
 * Assigns viewModel from the ISignUpContract.ViewModel binding in the given scope. This is the
 * same contract type that the email and account-exists fragments receive.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpPhoneNumberExistsFragment__MemberInjector implements MemberInjector<SignUpPhoneNumberExistsFragment> {
  @Override
  public void inject(SignUpPhoneNumberExistsFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ISignUpContract.ViewModel.class);
  }
}
