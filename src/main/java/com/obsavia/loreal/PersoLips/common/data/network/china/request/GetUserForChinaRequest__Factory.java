/*
 * Creates GetUserForChinaRequest objects: createInstance constructs one with the no-argument
 * constructor and passes it to GetUserForChinaRequest__MemberInjector, which sets chinaApi from
 * the same scope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china.request;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetUserForChinaRequest__Factory implements Factory<GetUserForChinaRequest> {
  /**
   * A single injector, made with the factory, serves every instance this factory builds.
   */
  private MemberInjector<GetUserForChinaRequest> memberInjector = new GetUserForChinaRequest__MemberInjector();

  @Override public GetUserForChinaRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetUserForChinaRequest getUserForChinaRequest = new GetUserForChinaRequest();
    memberInjector.inject(getUserForChinaRequest, targetScope);
    return getUserForChinaRequest;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every annotation flag false, Toothpick treats the class as unscoped and calls
   * createInstance anew for each request.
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
