/*
 * Sets RegisterUserUseCase's three fields from the scope, one lookup each: the
 * IAuthenticationRepository binding, a GetResultUseCase, and a Gson.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.google.gson.Gson;
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserUseCase__MemberInjector implements MemberInjector<RegisterUserUseCase> {
  @Override public void inject(RegisterUserUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
    target.gson = scope.getInstance(Gson.class);
  }
}
