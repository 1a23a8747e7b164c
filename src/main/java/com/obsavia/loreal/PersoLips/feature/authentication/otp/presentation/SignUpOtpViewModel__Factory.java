/*
 * Creates SignUpOtpViewModel objects in two steps: it first takes an Application from the scope to
 * satisfy the one-argument constructor, then runs the member injector over the finished object.
 * All flags return false, so every request builds a new view model instead of reusing one.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation;

import android.app.Application;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpOtpViewModel__Factory implements Factory<SignUpOtpViewModel> {
  /**
   * Built once in the constructor and reused for every instance this factory creates.
   */
  private MemberInjector<SignUpOtpViewModel> memberInjector;

  public SignUpOtpViewModel__Factory() {
    super();
    memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation.SignUpOtpViewModel__MemberInjector();
  }

  @Override public SignUpOtpViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope needs an Application binding for this lookup to succeed, and it happens before any
    // view model exists.
    Application application = targetScope.getInstance(Application.class);
    SignUpOtpViewModel signUpOtpViewModel = new SignUpOtpViewModel(application);
    memberInjector.inject(signUpOtpViewModel, targetScope);
    return signUpOtpViewModel;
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
