/*
 * Fills GetUserForChinaUseCase's three fields from the scope: the IAuthenticationRepository
 * binding, a GetResultUseCase and a Gson instance, each fetched by class.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.google.gson.Gson;
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetUserForChinaUseCase__MemberInjector implements MemberInjector<GetUserForChinaUseCase> {
  @Override public void inject(GetUserForChinaUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
    target.gson = scope.getInstance(Gson.class);
  }
}
