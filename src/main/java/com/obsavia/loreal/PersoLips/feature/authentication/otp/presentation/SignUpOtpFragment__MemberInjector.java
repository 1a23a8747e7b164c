/*
 * Fills SignUpOtpFragment's viewModel field with whatever the scope binds to
 * ISignUpOtpContract.ViewModel, so its concrete type depends on those bindings.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.otp.ISignUpOtpContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpOtpFragment__MemberInjector implements MemberInjector<SignUpOtpFragment> {
  @Override public void inject(SignUpOtpFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ISignUpOtpContract.ViewModel.class);
  }
}
