/*
 * Sets the fragment's viewModel field to whatever the given scope resolves for
 * ISignUpContract.ViewModel. A second inject call overwrites the earlier value rather than keeping
 * it.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpAccountExistsFragment__MemberInjector implements MemberInjector<SignUpAccountExistsFragment> {
  @Override
  public void inject(SignUpAccountExistsFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ISignUpContract.ViewModel.class);
  }
}
