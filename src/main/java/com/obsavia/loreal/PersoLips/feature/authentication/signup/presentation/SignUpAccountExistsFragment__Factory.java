/*
 * Builds SignUpAccountExistsFragment objects for Toothpick. createInstance calls the no-argument
 * constructor, then passes the new fragment to the paired member injector, which fills its fields
 * from the scope. Every has...Annotation method returns false, so the binding carries no singleton
 * or scope marking and each request yields a new fragment.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpAccountExistsFragment__Factory implements Factory<SignUpAccountExistsFragment> {
  private MemberInjector<SignUpAccountExistsFragment> memberInjector =
      new SignUpAccountExistsFragment__MemberInjector();

  @Override public SignUpAccountExistsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignUpAccountExistsFragment signUpAccountExistsFragment =
        new SignUpAccountExistsFragment();
    // Injection runs only after construction, so the fragment's injected fields are still null
    // inside its constructor.
    memberInjector.inject(signUpAccountExistsFragment, targetScope);
    return signUpAccountExistsFragment;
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
