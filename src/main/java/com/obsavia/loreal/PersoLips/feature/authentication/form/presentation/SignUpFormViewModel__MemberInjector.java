/*
 * Fills a SignUpFormViewModel from a Toothpick scope. It first delegates to the SignUpViewModel
 * injector for fields declared in the parent class. It then sets five sign-up use-case fields,
 * each resolved by its class in the same scope.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpFormViewModel__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel> {

  /**
   * Injector for the superclass, created once with this injector and reused on every inject call.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel> superMemberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel__MemberInjector();

  /**
   * Parent fields are injected before this class's own fields, and both levels receive their
   * instances from the one scope passed in.
   */
  @Override public void inject(com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel target, Scope scope) {    this.superMemberInjector.inject(target, scope);
    target.registerUserUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserUseCase.class);
    target.getAuthTokenForChinaUse = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetAuthTokenForChinaUseCase.class);
    target.registerUserForChinaUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.RegisterUserForChinaUseCase.class);
    target.customerListUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetEnabledCustomerListUseCase.class);
    target.getGuestCustomerAuthorizationUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetGuestCustomerAuthorizationUseCase.class);
  }
}
