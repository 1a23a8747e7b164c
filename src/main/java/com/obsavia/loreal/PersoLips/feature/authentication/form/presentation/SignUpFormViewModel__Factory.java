/*
 * Creates a SignUpFormViewModel in two steps. It first pulls the Android Application from the
 * scope to satisfy the constructor. It then runs SignUpFormViewModel__MemberInjector, so the
 * use-case fields and the inherited SignUpViewModel fields are filled from the same scope. No
 * scope or singleton annotation is reported, so the factory declares no reuse of the view model.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpFormViewModel__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel> {

  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel> memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel__MemberInjector();

  @Override public com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Application is resolved before the object exists, because the constructor needs it as
    // its only argument.
    android.app.Application application = targetScope.getInstance(android.app.Application.class);
    com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel signUpFormViewModel = new com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel(application);
    // Field injection runs only after the constructor returns, so the constructor itself cannot
    // use the injected use cases.
    memberInjector.inject(signUpFormViewModel, targetScope);
    return signUpFormViewModel;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
}
