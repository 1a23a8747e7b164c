/*
 * Gives GetEnabledCustomerListUseCase the scope's ICustomerRepository binding and a
 * GetResultUseCase, both fetched by class from the scope passed in.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository;
import com.obsavia.loreal.PersoLips.common.domain.usecase.GetResultUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetEnabledCustomerListUseCase__MemberInjector implements MemberInjector<GetEnabledCustomerListUseCase> {
  @Override public void inject(GetEnabledCustomerListUseCase target, Scope scope) {
    target.customerRepository = scope.getInstance(ICustomerRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
