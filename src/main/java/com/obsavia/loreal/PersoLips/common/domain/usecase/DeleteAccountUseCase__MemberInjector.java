/*
 * Sets a DeleteAccountUseCase's customer repository, looked up by the ICustomerRepository
 * interface so that the scope's binding picks the concrete class, and its
 * GetResultNoContentUseCase helper.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeleteAccountUseCase__MemberInjector implements MemberInjector<DeleteAccountUseCase> {
  @Override
  public void inject(DeleteAccountUseCase target, Scope scope) {
    target.customerRepository = scope.getInstance(ICustomerRepository.class);
    target.getResultNoContentUseCase = scope.getInstance(GetResultNoContentUseCase.class);
  }
}
