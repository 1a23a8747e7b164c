/*
 * Creates DeleteShadesFromShadeCollectionUseCase instances for Toothpick by calling the
 * no-argument constructor only. Unlike the other factories here it keeps no member injector, since
 * nothing on this use case is filled from the scope.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteShadesFromShadeCollectionUseCase__Factory implements Factory<DeleteShadesFromShadeCollectionUseCase> {
  @Override 
  public DeleteShadesFromShadeCollectionUseCase createInstance(Scope scope) {
    // The scope argument is never read, so the new object's state never depends on which scope
    // asks for it.
    DeleteShadesFromShadeCollectionUseCase deleteShadesFromShadeCollectionUseCase = new DeleteShadesFromShadeCollectionUseCase();
    return deleteShadesFromShadeCollectionUseCase;
  }

  @Override 
  public boolean hasReleasableAnnotation() {
    // All flags are false, so Toothpick neither caches nor releases instances.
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
