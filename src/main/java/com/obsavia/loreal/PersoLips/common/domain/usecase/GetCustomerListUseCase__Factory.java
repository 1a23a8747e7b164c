/*
 * Builds a GetCustomerListUseCase and injects its repository and result helper from the scope
 * given to createInstance, as resolved by getTargetScope, which returns that scope unchanged. No
 * annotation flag is set, so the scope has no singleton, releasable or scope rule for this type.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetCustomerListUseCase__Factory implements Factory<GetCustomerListUseCase> {
  private MemberInjector<GetCustomerListUseCase> memberInjector = new GetCustomerListUseCase__MemberInjector();

  @Override
  public GetCustomerListUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetCustomerListUseCase getCustomerListUseCase = new GetCustomerListUseCase();
    memberInjector.inject(getCustomerListUseCase, targetScope);
    return getCustomerListUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
