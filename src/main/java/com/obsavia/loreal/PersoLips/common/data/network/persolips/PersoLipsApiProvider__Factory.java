/*
 * Builds PersoLipsApiProvider objects for Toothpick: createInstance runs the no-argument
 * constructor, then PersoLipsApiProvider__MemberInjector sets okHttpClient and loggingInterceptor
 * from the scope given by getTargetScope.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersoLipsApiProvider__Factory implements Factory<PersoLipsApiProvider> {
  private MemberInjector<PersoLipsApiProvider> memberInjector = new PersoLipsApiProvider__MemberInjector();

  @Override public PersoLipsApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersoLipsApiProvider persoLipsApiProvider = new PersoLipsApiProvider();
    // The two fields are filled after construction, so the constructor cannot rely on them.
    memberInjector.inject(persoLipsApiProvider, targetScope);
    return persoLipsApiProvider;
  }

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

  /**
   * No scope annotation, so a fresh provider is built each time Toothpick asks this factory.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
