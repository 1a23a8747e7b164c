/*
 * Fills the six use-case fields of SignUpViewModel from the given scope, one lookup per field.
 * SignUpViewModel__Factory.createInstance calls this only after the constructor has run, so these
 * fields cannot be used during construction.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import com.obsavia.loreal.PersoLips.common.domain.usecase.GetAuthTokenUseCase;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetCustomerListUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.FormatClickableBoldStringUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.FormatMultipleClickableBoldStringUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetEnabledCustomerListUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.LoginUserUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpViewModel__MemberInjector implements MemberInjector<SignUpViewModel> {
  @Override
  public void inject(SignUpViewModel target, Scope scope) {
    // The lookups run in source order. If one throws, the fields assigned after it keep their old
    // values.
    target.loginUserUseCase = scope.getInstance(LoginUserUseCase.class);
    target.getAuthTokenUseCase = scope.getInstance(GetAuthTokenUseCase.class);
    target.getCustomerListUseCase = scope.getInstance(GetCustomerListUseCase.class);
    target.getEnabledCustomerListUseCase = scope.getInstance(GetEnabledCustomerListUseCase.class);
    target.formatClickableBoldStringUseCase = scope.getInstance(FormatClickableBoldStringUseCase.class);
    target.formatMultipleClickableBoldStringUseCase = scope.getInstance(FormatMultipleClickableBoldStringUseCase.class);
  }
}
