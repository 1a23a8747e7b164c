/*
 * Builds a ChinaApiProvider for Toothpick in two steps: construct it with the no-argument
 * constructor, then let ChinaApiProvider__MemberInjector fill its fields from the target scope.
 * The order matters because the injector needs an existing object to write into.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChinaApiProvider__Factory implements Factory<ChinaApiProvider> {
  /**
   * Created once per factory and reused for every instance this factory builds.
   */
  private MemberInjector<ChinaApiProvider> memberInjector = new ChinaApiProvider__MemberInjector();

  @Override
  public ChinaApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChinaApiProvider chinaApiProvider = new ChinaApiProvider();
    memberInjector.inject(chinaApiProvider, targetScope);
    return chinaApiProvider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
