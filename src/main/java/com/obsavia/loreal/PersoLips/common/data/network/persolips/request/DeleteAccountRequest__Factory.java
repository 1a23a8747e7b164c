/*
 * Builds DeleteAccountRequest objects for a Toothpick scope. createInstance calls the no-argument
 * constructor, then passes the new object to a DeleteAccountRequest__MemberInjector, which fills
 * its fields from the same scope. The object is returned only after its fields are set.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "ClassNamePrefixedWithPackageName", "Anonymous2MethodRef", "StaticPrivateMemberReferencedViaSubclass", "StaticFieldReferencedViaSubclass", "Convert2Diamond", "Convert2Lambda"})
public final class DeleteAccountRequest__Factory implements Factory<DeleteAccountRequest> {
  // One injector is created with the factory and reused for every object it builds; the injector
  // has no fields, so sharing it between calls carries no state.
  private MemberInjector<DeleteAccountRequest> memberInjector =
      new DeleteAccountRequest__MemberInjector();

  @Override public DeleteAccountRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeleteAccountRequest deleteAccountRequest = new DeleteAccountRequest();
    memberInjector.inject(deleteAccountRequest, targetScope);
    return deleteAccountRequest;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // These flags are all false, so the scope does not cache or release the object, and each lookup
  // through this factory builds a new DeleteAccountRequest.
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
