/*
 * Lets Toothpick create an OkHttpClientProvider by plain construction, without injecting
 * dependencies or marking it as a singleton.
 */
package com.obsavia.loreal.PersoLips.common.data.network;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    return new OkHttpClientProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false from every annotation check means a new OkHttpClientProvider is built per
   * lookup instead of being shared.
   */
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
