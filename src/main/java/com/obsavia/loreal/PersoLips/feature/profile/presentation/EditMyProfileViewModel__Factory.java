/*
 * Builds EditMyProfileViewModel objects for Toothpick. The Application is resolved from the
 * caller's scope and passed to the constructor, and then the remaining fields are injected by
 * EditMyProfileViewModel__MemberInjector. getTargetScope returns its argument unchanged, and all
 * annotation flags are false, so each request creates a new, uncached instance.
 */
package com.obsavia.loreal.PersoLips.feature.profile.presentation;

import android.app.Application;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditMyProfileViewModel__Factory implements Factory<EditMyProfileViewModel> {
  private MemberInjector<EditMyProfileViewModel> memberInjector = new EditMyProfileViewModel__MemberInjector();

  @Override public EditMyProfileViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup happens before construction because the Application is a constructor argument,
    // not an injected field.
    Application application = targetScope.getInstance(Application.class);
    EditMyProfileViewModel editMyProfileViewModel = new EditMyProfileViewModel(application);
    memberInjector.inject(editMyProfileViewModel, targetScope);
    return editMyProfileViewModel;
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
