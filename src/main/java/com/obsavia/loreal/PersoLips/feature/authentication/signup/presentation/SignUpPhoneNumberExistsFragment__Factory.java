/*
 * Supplies SignUpPhoneNumberExistsFragment objects to Toothpick. createInstance builds the
 * fragment with its no-argument constructor, then injects it through the matching member injector,
 * using the scope returned by getTargetScope. That scope is always the caller's own scope. Because
 * every annotation flag is false, the fragment is not cached and each request produces a separate
 * instance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpPhoneNumberExistsFragment__Factory implements Factory<SignUpPhoneNumberExistsFragment> {
  private MemberInjector<SignUpPhoneNumberExistsFragment> memberInjector =
      new SignUpPhoneNumberExistsFragment__MemberInjector();

  @Override public SignUpPhoneNumberExistsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignUpPhoneNumberExistsFragment signUpPhoneNumberExistsFragment =
        new SignUpPhoneNumberExistsFragment();
    // viewModel stays null until this call returns, so the constructor cannot use it.
    memberInjector.inject(signUpPhoneNumberExistsFragment, targetScope);
    return signUpPhoneNumberExistsFragment;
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
