/*
 * Assigns viewModel from the ISignUpOtpContract.ViewModel binding, not from the
 * ISignUpContract.ViewModel that the other sign-up fragments here resolve.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.otp.ISignUpOtpContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpPhoneNumberFragment__MemberInjector implements MemberInjector<SignUpPhoneNumberFragment> {
  @Override
  public void inject(SignUpPhoneNumberFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ISignUpOtpContract.ViewModel.class);
  }
}
