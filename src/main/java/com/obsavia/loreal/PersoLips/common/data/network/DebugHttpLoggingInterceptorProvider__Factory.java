/*
 * Lets Toothpick create a DebugHttpLoggingInterceptorProvider by calling its no-argument
 * constructor, with no fields injected and no scope or singleton rules applied.
 */
package com.obsavia.loreal.PersoLips.common.data.network;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugHttpLoggingInterceptorProvider__Factory implements Factory<DebugHttpLoggingInterceptorProvider> {
  @Override
  public DebugHttpLoggingInterceptorProvider createInstance(Scope scope) {
    // Each call yields a fresh object; nothing is cached here.
    return new DebugHttpLoggingInterceptorProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All these flags are false, so Toothpick treats the type as unscoped and unreleasable.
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
