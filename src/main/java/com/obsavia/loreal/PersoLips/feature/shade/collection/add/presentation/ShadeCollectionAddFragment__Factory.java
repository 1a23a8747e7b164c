/*
 * Builds a ShadeCollectionAddFragment for Toothpick in two steps. The no-argument constructor runs
 * first, then the paired member injector fills the fragment's fields from the scope. The fragment
 * is only complete once createInstance returns.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeCollectionAddFragment__Factory implements Factory<ShadeCollectionAddFragment> {
  /**
   * One stateless injector instance serves every createInstance call on this factory.
   */
  private MemberInjector<ShadeCollectionAddFragment> memberInjector = new ShadeCollectionAddFragment__MemberInjector();

  @Override 
  public ShadeCollectionAddFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShadeCollectionAddFragment shadeCollectionAddFragment = new ShadeCollectionAddFragment();
    // The injector runs after construction, so the fragment's constructor cannot use viewModel
    // yet.
    memberInjector.inject(shadeCollectionAddFragment, targetScope);
    return shadeCollectionAddFragment;
  }

  @Override 
  public boolean hasReleasableAnnotation() {
    // These flags are all false, so Toothpick caches nothing here and builds a new fragment on
    // every request.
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
