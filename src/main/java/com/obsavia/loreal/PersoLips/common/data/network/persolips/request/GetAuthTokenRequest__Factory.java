/*
 * Creates GetAuthTokenRequest objects for Toothpick. createInstance constructs the object with its
 * no-argument constructor, then lets GetAuthTokenRequest__MemberInjector fill its fields from the
 * chosen scope before handing it back. No instance is kept between calls.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetAuthTokenRequest__Factory implements Factory<GetAuthTokenRequest> {
  private MemberInjector<GetAuthTokenRequest> memberInjector =
      new GetAuthTokenRequest__MemberInjector();

  @Override public GetAuthTokenRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAuthTokenRequest getAuthTokenRequest = new GetAuthTokenRequest();
    memberInjector.inject(getAuthTokenRequest, targetScope);
    return getAuthTokenRequest;
  }

  // The scope is returned unchanged, so dependencies always come from the scope that was passed to
  // createInstance rather than from a parent or named scope.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Every flag is false, so Toothpick treats the type as unscoped and builds a fresh object per
  // request.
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
