/*
 * Gives LoginUserUseCase the scope's IAuthenticationRepository binding and a GetResultUseCase,
 * looked up by class in that order.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginUserUseCase__MemberInjector implements MemberInjector<LoginUserUseCase> {
  @Override public void inject(LoginUserUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
