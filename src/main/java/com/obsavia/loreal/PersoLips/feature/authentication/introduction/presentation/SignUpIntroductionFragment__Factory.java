/*
 * Produces SignUpIntroductionFragment objects for Toothpick by calling the empty constructor and
 * then letting SignUpIntroductionFragment__MemberInjector set the view-model field from the
 * resolved scope. getTargetScope hands back the incoming scope, and every annotation flag returns
 * false, so nothing is declared as cached or tied to a named scope.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpIntroductionFragment__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment> {

  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment> memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment__MemberInjector();

  /**
   * The object is built first, then injected, and only then returned, so callers never receive a
   * fragment whose view-model field was skipped.
   */
  @Override public com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment signUpIntroductionFragment = new com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionFragment();
    memberInjector.inject(signUpIntroductionFragment, targetScope);
    return signUpIntroductionFragment;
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
