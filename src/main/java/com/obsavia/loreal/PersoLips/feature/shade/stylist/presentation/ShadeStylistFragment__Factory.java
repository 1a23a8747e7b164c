/*
 * Creates ShadeStylistFragment objects for Toothpick: the fragment is constructed without
 * arguments, then the paired injector sets its viewModel from the scope returned by
 * getTargetScope. Every flag reports false, so the fragment is not cached in the scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeStylistFragment__Factory implements Factory<ShadeStylistFragment> {
  private MemberInjector<ShadeStylistFragment> memberInjector = new ShadeStylistFragment__MemberInjector();

  @Override public ShadeStylistFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShadeStylistFragment shadeStylistFragment = new ShadeStylistFragment();
    // The viewModel field is null until this call returns.
    memberInjector.inject(shadeStylistFragment, targetScope);
    return shadeStylistFragment;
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
