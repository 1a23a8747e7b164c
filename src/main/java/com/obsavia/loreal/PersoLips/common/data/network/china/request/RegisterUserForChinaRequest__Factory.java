/*
 * Produces RegisterUserForChinaRequest objects for Toothpick: createInstance builds one with the
 * no-argument constructor, then RegisterUserForChinaRequest__MemberInjector sets its chinaApi
 * field from the target scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterUserForChinaRequest__Factory implements Factory<RegisterUserForChinaRequest> {
  private MemberInjector<RegisterUserForChinaRequest> memberInjector = new RegisterUserForChinaRequest__MemberInjector();

  @Override public RegisterUserForChinaRequest createInstance(Scope scope) {
    // getTargetScope returns its argument, so the target scope is the caller's scope itself.
    Scope targetScope = getTargetScope(scope);
    RegisterUserForChinaRequest registerUserForChinaRequest = new RegisterUserForChinaRequest();
    // Fields are filled only after construction, so the constructor cannot use chinaApi.
    memberInjector.inject(registerUserForChinaRequest, targetScope);
    return registerUserForChinaRequest;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so nothing binds these instances to a scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
