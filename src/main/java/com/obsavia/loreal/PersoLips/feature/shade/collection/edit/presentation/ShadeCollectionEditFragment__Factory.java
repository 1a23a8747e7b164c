/*
 * Produces ShadeCollectionEditFragment objects for Toothpick. It constructs the fragment and then
 * lets ShadeCollectionEditFragment__MemberInjector set its viewModel from the scope. The order is
 * fixed: the object must exist before its fields can be injected.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionEditFragment__Factory implements Factory<ShadeCollectionEditFragment> {
  private MemberInjector<ShadeCollectionEditFragment> memberInjector = new ShadeCollectionEditFragment__MemberInjector();

  @Override 
  public ShadeCollectionEditFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShadeCollectionEditFragment shadeCollectionEditFragment = new ShadeCollectionEditFragment();
    // If the scope cannot supply the view model, the exception escapes here and no fragment is
    // returned.
    memberInjector.inject(shadeCollectionEditFragment, targetScope);
    return shadeCollectionEditFragment;
  }

  @Override 
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override 
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    // The argument is returned unchanged, so injection uses exactly the scope the caller passed to
    // createInstance.
    return scope;
  }
}
