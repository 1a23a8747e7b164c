/*
 * Constructs SearchMatchFragment for Toothpick and immediately runs
 * SearchMatchFragment__MemberInjector on it. This sets its viewModel from the same scope the
 * caller passed. The target scope is the caller's scope unchanged, and every annotation flag is
 * false.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchMatchFragment__Factory implements Factory<SearchMatchFragment> {
  private MemberInjector<SearchMatchFragment> memberInjector = new SearchMatchFragment__MemberInjector();

  public SearchMatchFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SearchMatchFragment searchMatchFragment = new SearchMatchFragment();
    // The fragment is returned only after injection, so callers never see it with viewModel unset.
    memberInjector.inject(searchMatchFragment, targetScope);
    return searchMatchFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
