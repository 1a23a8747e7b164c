/*
 * Produces GetGuestCustomerAuthorizationRequest objects for Toothpick. createInstance constructs
 * the object with the no-argument constructor and then has
 * GetGuestCustomerAuthorizationRequest__MemberInjector set its fields from the target scope. Only
 * after that injection step is the object returned, so its API client and shop-path use case are
 * always in place when a caller receives it.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetGuestCustomerAuthorizationRequest__Factory implements Factory<GetGuestCustomerAuthorizationRequest> {
  private MemberInjector<GetGuestCustomerAuthorizationRequest> memberInjector =
      new GetGuestCustomerAuthorizationRequest__MemberInjector();

  @Override public GetGuestCustomerAuthorizationRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetGuestCustomerAuthorizationRequest getGuestCustomerAuthorizationRequest = new GetGuestCustomerAuthorizationRequest();
    memberInjector.inject(getGuestCustomerAuthorizationRequest, targetScope);
    return getGuestCustomerAuthorizationRequest;
  }

  // The scope passed in is used as is; no parent or named scope is chosen.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Each flag returns false, so the type is unscoped and a fresh instance is injected for every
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
