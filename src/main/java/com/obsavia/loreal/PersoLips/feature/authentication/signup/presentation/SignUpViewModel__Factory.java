/*
 * Creates SignUpViewModel objects for Toothpick in two steps. The Application is resolved first
 * and passed to the constructor, and then the use-case fields are injected by
 * SignUpViewModel__MemberInjector. The caller's scope is used unchanged for both steps. All
 * annotation flags return false, so every request builds a new view model.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import android.app.Application;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpViewModel__Factory implements Factory<SignUpViewModel> {
  private MemberInjector<SignUpViewModel> memberInjector = new SignUpViewModel__MemberInjector();

  @Override public SignUpViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Application is looked up before the object exists because the constructor needs it. It
    // must be bound in this scope or in one of its ancestors.
    Application application = targetScope.getInstance(Application.class);
    SignUpViewModel signUpViewModel = new SignUpViewModel(application);
    memberInjector.inject(signUpViewModel, targetScope);
    return signUpViewModel;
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
