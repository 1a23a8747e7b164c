/*
 * Creates SignUpEmailFragment objects for Toothpick. The fragment is built with its no-argument
 * constructor, and then its fields are filled through SignUpEmailFragment__MemberInjector.
 * getTargetScope returns the caller's scope unchanged, so lookups use the scope the request came
 * from.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpEmailFragment__Factory implements Factory<SignUpEmailFragment> {
  private MemberInjector<SignUpEmailFragment> memberInjector =
      new SignUpEmailFragment__MemberInjector();

  @Override public SignUpEmailFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignUpEmailFragment signUpEmailFragment =
        new SignUpEmailFragment();
    // Fields are assigned after the constructor returns, so constructor code cannot rely on
    // viewModel.
    memberInjector.inject(signUpEmailFragment, targetScope);
    return signUpEmailFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
