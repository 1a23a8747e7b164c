/*
 * Produces SignUpPhoneNumberFragment objects for Toothpick. The fragment is built with no
 * arguments and then handed to SignUpPhoneNumberFragment__MemberInjector in the caller's own
 * scope. All annotation flags return false, so no instance is kept between requests.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpPhoneNumberFragment__Factory implements Factory<SignUpPhoneNumberFragment> {
  private MemberInjector<SignUpPhoneNumberFragment> memberInjector =
      new SignUpPhoneNumberFragment__MemberInjector();

  @Override public SignUpPhoneNumberFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignUpPhoneNumberFragment signUpPhoneNumberFragment =
        new SignUpPhoneNumberFragment();
    // Member injection follows construction, so the fragment's constructor sees viewModel as null.
    memberInjector.inject(signUpPhoneNumberFragment, targetScope);
    return signUpPhoneNumberFragment;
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
