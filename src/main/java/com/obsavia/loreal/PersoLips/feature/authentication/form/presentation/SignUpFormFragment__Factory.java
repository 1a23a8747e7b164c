/*
 * Builds a SignUpFormFragment for Toothpick. createInstance resolves the target scope, calls the
 * no-argument constructor, then hands the new object to a SignUpFormFragment__MemberInjector,
 * which fills its fields from that same scope. Every annotation query answers false, so no scope
 * binding, singleton or releasable caching is declared for this type.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpFormFragment__Factory implements Factory<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment> {

  /**
   * One injector is created with the factory and reused for every fragment it builds; its shown
   * code has no fields, so reuse carries no state between fragments.
   */
  private MemberInjector<com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment> memberInjector = new com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment__MemberInjector();

  @Override public com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment signUpFormFragment = new com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormFragment();
    memberInjector.inject(signUpFormFragment, targetScope);
    return signUpFormFragment;
  }

  /**
   * Returns the caller's scope unchanged, so dependencies come from whatever scope asked for the
   * fragment.
   */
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
