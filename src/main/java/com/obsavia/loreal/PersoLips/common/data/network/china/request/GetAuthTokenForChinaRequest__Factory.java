/*
 * Builds GetAuthTokenForChinaRequest objects for a Toothpick scope: createInstance runs the
 * no-argument constructor, then hands the object to GetAuthTokenForChinaRequest__MemberInjector,
 * which sets chinaApi from that scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetAuthTokenForChinaRequest__Factory implements Factory<GetAuthTokenForChinaRequest> {
  private MemberInjector<GetAuthTokenForChinaRequest> memberInjector = new GetAuthTokenForChinaRequest__MemberInjector();

  @Override public GetAuthTokenForChinaRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAuthTokenForChinaRequest getAuthTokenForChinaRequest = new GetAuthTokenForChinaRequest();
    // Injection runs after construction, so the constructor never sees chinaApi set.
    memberInjector.inject(getAuthTokenForChinaRequest, targetScope);
    return getAuthTokenForChinaRequest;
  }

  /**
   * The caller's scope is used unchanged, so ChinaApi is looked up in whichever scope asked for
   * the request.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
