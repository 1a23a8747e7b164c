/*
 * Fills a SignUpFormFragment's two view-model fields by asking the given Toothpick scope for each
 * contract type; the fragment factory calls it right after construction.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpFormFragment__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment> {

  @Override public void inject(com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment target, Scope scope) {
    // Each field is looked up by its interface type, so the scope's binding decides which
    // implementation arrives.
    target.viewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.form.ISignUpFormContract.ViewModel.class);
    target.signUpViewModel = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract.ViewModel.class);
  }
}
