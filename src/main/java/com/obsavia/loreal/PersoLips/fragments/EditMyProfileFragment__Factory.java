/*
 * Creates EditMyProfileFragment objects for Toothpick: the fragment is constructed without
 * arguments, then its paired injector assigns viewModel from the scope given by getTargetScope.
 * Every flag reports false, so nothing is cached or released.
 */
package com.obsavia.loreal.PersoLips.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditMyProfileFragment__Factory implements Factory<EditMyProfileFragment> {
  private MemberInjector<EditMyProfileFragment> memberInjector = new EditMyProfileFragment__MemberInjector();

  @Override public EditMyProfileFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EditMyProfileFragment editMyProfileFragment = new EditMyProfileFragment();
    // Until this call returns, viewModel is still null.
    memberInjector.inject(editMyProfileFragment, targetScope);
    return editMyProfileFragment;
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
