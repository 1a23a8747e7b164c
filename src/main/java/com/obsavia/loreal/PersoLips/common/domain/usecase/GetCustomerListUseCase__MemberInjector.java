/*
 * Gives a GetCustomerListUseCase its customer repository, resolved through the ICustomerRepository
 * binding, and the GetResultUseCase helper it shares in type with GetAuthTokenUseCase.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetCustomerListUseCase__MemberInjector implements MemberInjector<GetCustomerListUseCase> {
  @Override
  public void inject(GetCustomerListUseCase target, Scope scope) {
    target.customerRepository = scope.getInstance(ICustomerRepository.class);
    target.getResultUseCase = scope.getInstance(GetResultUseCase.class);
  }
}
