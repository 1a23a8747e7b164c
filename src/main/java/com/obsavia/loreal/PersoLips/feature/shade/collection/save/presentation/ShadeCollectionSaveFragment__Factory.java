/*
 * Produces ShadeCollectionSaveFragment objects for Toothpick. The fragment is constructed first,
 * then ShadeCollectionSaveFragment__MemberInjector sets its viewModel from the scope. Construction
 * must come first so the injector has a target.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionSaveFragment__Factory implements Factory<ShadeCollectionSaveFragment> {
  private MemberInjector<ShadeCollectionSaveFragment> memberInjector = new ShadeCollectionSaveFragment__MemberInjector();

  @Override 
  public ShadeCollectionSaveFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShadeCollectionSaveFragment shadeCollectionSaveFragment = new ShadeCollectionSaveFragment();
    // A failed lookup for the view model throws here, so a half-built fragment is never returned.
    memberInjector.inject(shadeCollectionSaveFragment, targetScope);
    return shadeCollectionSaveFragment;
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
    return scope;
  }
}
