/*
 * Constructs GetEnabledCustomerListRequest objects for Toothpick. createInstance calls the
 * no-argument constructor, then runs GetEnabledCustomerListRequest__MemberInjector with the same
 * scope, so the object's fields are filled before it is returned. Nothing is cached, so each call
 * gives a separate object.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class GetEnabledCustomerListRequest__Factory implements Factory<GetEnabledCustomerListRequest> {
  // Created once per factory and reused for every instance, since the injector holds no fields.
  private MemberInjector<GetEnabledCustomerListRequest> memberInjector =
      new GetEnabledCustomerListRequest__MemberInjector();

  @Override public GetEnabledCustomerListRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetEnabledCustomerListRequest getEnabledCustomerListRequest = new GetEnabledCustomerListRequest();
    memberInjector.inject(getEnabledCustomerListRequest, targetScope);
    return getEnabledCustomerListRequest;
  }

  // Hands back the incoming scope, so dependencies resolve from wherever createInstance was
  // called.
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All flags are false, so Toothpick keeps no shared copy and builds a new object each time.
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
