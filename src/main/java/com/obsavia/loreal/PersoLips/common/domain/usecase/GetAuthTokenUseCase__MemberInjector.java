/*
 * Wires a GetAuthTokenUseCase with an authentication repository, looked up through the
 * IAuthenticationRepository interface so the scope's binding chooses it, and with a
 * GetResultUseCase from the same scope.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenUseCase__MemberInjector implements MemberInjector<GetAuthTokenUseCase> {
  @Override
  public void inject(GetAuthTokenUseCase target, Scope scope) {
    target.authenticationRepository = scope.getInstance(IAuthenticationRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
