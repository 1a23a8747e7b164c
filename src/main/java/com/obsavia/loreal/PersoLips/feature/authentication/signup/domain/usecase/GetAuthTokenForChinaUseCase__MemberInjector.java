/*
 * Sets GetAuthTokenForChinaUseCase's two dependencies from the scope: whatever is bound to
 * IAuthenticationRepository, plus a GetResultUseCase.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenForChinaUseCase__MemberInjector implements MemberInjector<GetAuthTokenForChinaUseCase> {
  @Override public void inject(GetAuthTokenForChinaUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
