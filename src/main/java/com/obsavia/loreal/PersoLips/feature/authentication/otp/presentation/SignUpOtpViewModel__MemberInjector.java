/*
 * Injects SignUpOtpViewModel in two stages: first the fields it inherits from SignUpViewModel,
 * through that class's own injector, then four use cases specific to this view model, each fetched
 * by class from the same scope.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation;

import com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetOtpAuthorisationUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.otp.domain.usecase.GetSMSAuthorisationUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetAuthTokenForChinaUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase.GetUserForChinaUseCase;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel;
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpOtpViewModel__MemberInjector implements MemberInjector<SignUpOtpViewModel> {
  /**
   * Held for the injector's lifetime so the parent's field rules are applied through one shared
   * object for every target.
   */
  private MemberInjector<SignUpViewModel> superMemberInjector;

  public SignUpOtpViewModel__MemberInjector() {
    super();
    this.superMemberInjector = new SignUpViewModel__MemberInjector();
  }

  @Override public void inject(SignUpOtpViewModel target, Scope scope) {
    // Parent fields are set first; if a parent lookup throws, none of the four assignments below
    // run.
    this.superMemberInjector.inject(target, scope);
    target.getOtpAuthorisationUseCase = scope.getInstance(GetOtpAuthorisationUseCase.class);
    target.getSMSAuthorisationUseCase = scope.getInstance(GetSMSAuthorisationUseCase.class);
    target.getAuthTokenForChinaUseCase = scope.getInstance(GetAuthTokenForChinaUseCase.class);
    target.getUserForChinaUseCase = scope.getInstance(GetUserForChinaUseCase.class);
  }
}
