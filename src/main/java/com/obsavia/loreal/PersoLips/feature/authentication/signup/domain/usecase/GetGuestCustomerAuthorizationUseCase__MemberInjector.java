/*
 * Assigns GetGuestCustomerAuthorizationUseCase's two dependencies from the scope; the field named
 * customerResponse receives the ICustomerRepository binding.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetGuestCustomerAuthorizationUseCase__MemberInjector implements MemberInjector<GetGuestCustomerAuthorizationUseCase> {
  @Override public void inject(GetGuestCustomerAuthorizationUseCase target, Scope scope) {
    target.customerResponse = scope.getInstance(ICustomerRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
