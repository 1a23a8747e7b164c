/*
 * Creates a SignUpIntroductionViewModel by pulling the Android Application from the scope and
 * passing it to the constructor. Unlike the other factories here, it holds no member injector and
 * injects no fields, so the constructor argument is the only dependency this factory supplies.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpIntroductionViewModel__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionViewModel> {

  @Override public com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope returned by getTargetScope, which is the caller's own scope.
    android.app.Application application = targetScope.getInstance(android.app.Application.class);
    com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionViewModel signUpIntroductionViewModel = new com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionViewModel(application);
    return signUpIntroductionViewModel;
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
