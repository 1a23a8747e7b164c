/*
 * Builds SignUpOtpFragment objects for Toothpick: createInstance calls the no-argument
 * constructor, then passes the new fragment and the resolved scope to the member injector, which
 * fills its injected fields. Every flag method returns false, so the binding is unscoped and each
 * lookup yields a fresh fragment.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpOtpFragment__Factory implements Factory<SignUpOtpFragment> {
  private MemberInjector<SignUpOtpFragment> memberInjector;

  public SignUpOtpFragment__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation.SignUpOtpFragment__MemberInjector();
  }

  @Override public SignUpOtpFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignUpOtpFragment signUpOtpFragment = new SignUpOtpFragment();
    // Injection runs after construction, so the fragment's viewModel field stays unset until this
    // call returns.
    memberInjector.inject(signUpOtpFragment, targetScope);
    return signUpOtpFragment;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the caller's scope unchanged, so dependencies resolve from wherever the fragment was
   * requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
