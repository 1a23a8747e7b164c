/*
 * Builds an AuthenticationRepository for whichever Toothpick scope asks for one. It calls the
 * no-argument constructor, then hands the new object to a member injector that fills its fields
 * from that same scope. Every annotation flag returns false, so the scope gets no singleton,
 * releasable or scope rule for this type.
 */
package com.obsavia.loreal.PersoLips.common.data.remote;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthenticationRepository__Factory implements Factory<AuthenticationRepository> {
  private MemberInjector<AuthenticationRepository> memberInjector = new AuthenticationRepository__MemberInjector();

  @Override
  public AuthenticationRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthenticationRepository authenticationRepository = new AuthenticationRepository();
    // Injection runs only after the constructor returns, so the constructor cannot rely on any
    // injected field.
    memberInjector.inject(authenticationRepository, targetScope);
    return authenticationRepository;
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
