/*
 * Builds ShadeSaveFragment instances for Toothpick. createInstance resolves the target scope and
 * calls the no-argument constructor. It then hands the new object to
 * ShadeSaveFragment__MemberInjector, which fills the injected fields from that same scope before
 * the fragment is returned.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeSaveFragment__Factory implements Factory<ShadeSaveFragment> {
  /**
   * One injector per factory, reused for every instance it creates; the injector class keeps no
   * fields of its own.
   */
  private MemberInjector<ShadeSaveFragment> memberInjector = new ShadeSaveFragment__MemberInjector();

  public ShadeSaveFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShadeSaveFragment shadeSaveFragment = new ShadeSaveFragment();
    memberInjector.inject(shadeSaveFragment, targetScope);
    return shadeSaveFragment;
  }

  /**
   * Always returns the scope passed in, so injection uses exactly the scope the caller resolved
   * from.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, telling Toothpick the class carries no scope, singleton or releasable
   * annotation.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
