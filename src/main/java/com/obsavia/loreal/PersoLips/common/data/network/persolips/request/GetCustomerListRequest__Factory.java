/*
 * Builds GetCustomerListRequest objects for Toothpick. createInstance makes the object with the
 * no-argument constructor and then hands it to GetCustomerListRequest__MemberInjector to fill its
 * fields from the target scope. Because injection happens before return, callers never see the
 * object with those fields unset.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetCustomerListRequest__Factory implements Factory<GetCustomerListRequest> {
  private MemberInjector<GetCustomerListRequest> memberInjector =
      new GetCustomerListRequest__MemberInjector();

  @Override public GetCustomerListRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetCustomerListRequest getCustomerListRequest = new GetCustomerListRequest();
    memberInjector.inject(getCustomerListRequest, targetScope);
    return getCustomerListRequest;
  }

  // The target scope is the caller's own scope, returned unchanged.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // No singleton, releasable or scope flag is set, so each request through this factory builds and
  // injects a new object instead of reusing one.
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
