/*
 * Creates a CustomerRepository for the requesting scope with the no-argument constructor, then
 * lets its member injector fill the request fields from that scope. The annotation flags are all
 * false, so the scope applies no singleton, releasable or scope rule to the type.
 */
package com.obsavia.loreal.PersoLips.common.data.remote;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomerRepository__Factory implements Factory<CustomerRepository> {
  private MemberInjector<CustomerRepository> memberInjector = new CustomerRepository__MemberInjector();

  @Override
  public CustomerRepository createInstance(Scope scope) {
    // getTargetScope returns its argument, so the injector receives the scope that was passed in.
    Scope targetScope = getTargetScope(scope);
    CustomerRepository customerRepository = new CustomerRepository();
    memberInjector.inject(customerRepository, targetScope);
    return customerRepository;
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
