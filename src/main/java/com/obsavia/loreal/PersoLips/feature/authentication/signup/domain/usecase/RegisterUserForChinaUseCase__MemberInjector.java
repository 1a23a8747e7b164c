/*
 * Fills RegisterUserForChinaUseCase's three dependencies from the scope: the
 * IAuthenticationRepository binding, a GetResultUseCase and a Gson, so the repository's concrete
 * type comes from the scope's bindings.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.google.gson.Gson;
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserForChinaUseCase__MemberInjector implements MemberInjector<RegisterUserForChinaUseCase> {
  @Override public void inject(RegisterUserForChinaUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
    target.gson = scope.getInstance(Gson.class);
  }
}
