/*
 * Creates RegisterUserRequest objects for Toothpick. createInstance builds the object with the
 * no-argument constructor and then runs RegisterUserRequest__MemberInjector against the same
 * scope, so its fields are filled before return. Each call yields a separate object.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class RegisterUserRequest__Factory implements Factory<RegisterUserRequest> {
  private MemberInjector<RegisterUserRequest> memberInjector =
      new RegisterUserRequest__MemberInjector();

  @Override public RegisterUserRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegisterUserRequest registerUserRequest = new RegisterUserRequest();
    memberInjector.inject(registerUserRequest, targetScope);
    return registerUserRequest;
  }

  // The incoming scope is returned unchanged, so dependencies resolve from the scope
  // createInstance received.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Every flag is false, so nothing is cached or released, and each request gets a newly injected
  // object.
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
