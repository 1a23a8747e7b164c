/*
 * Makes LoginUserRequest objects for Toothpick. createInstance calls the no-argument constructor,
 * then passes the object and scope to LoginUserRequest__MemberInjector, which sets its fields
 * before the object is returned. No instance is cached between calls.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class LoginUserRequest__Factory implements Factory<LoginUserRequest> {
  private MemberInjector<LoginUserRequest> memberInjector =
      new LoginUserRequest__MemberInjector();

  @Override public LoginUserRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginUserRequest loginUserRequest = new LoginUserRequest();
    memberInjector.inject(loginUserRequest, targetScope);
    return loginUserRequest;
  }

  // Returns its argument, so lookups use the caller's scope directly.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // With every flag false, Toothpick creates and injects a new LoginUserRequest for each request.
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
