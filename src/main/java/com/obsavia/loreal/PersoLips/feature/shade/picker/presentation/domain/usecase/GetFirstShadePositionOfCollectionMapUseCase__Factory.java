/*
 * Builds GetFirstShadePositionOfCollectionMapUseCase instances for Toothpick: calls the no-argument constructor, fills its injected fields and returns it;
 * the scope passed in is the one used.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Used when a scope is asked for GetFirstShadePositionOfCollectionMapUseCase; building one pulls
 * in a GetAllShadeCollectionsUseCase and Resources through the same scope.
 */
public final class GetFirstShadePositionOfCollectionMapUseCase__Factory implements Factory<GetFirstShadePositionOfCollectionMapUseCase> {
  /**
   * One injector for every instance made here; inject writes only the target's fields.
   */
  private MemberInjector<GetFirstShadePositionOfCollectionMapUseCase> memberInjector = new GetFirstShadePositionOfCollectionMapUseCase__MemberInjector();

  public GetFirstShadePositionOfCollectionMapUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetFirstShadePositionOfCollectionMapUseCase getFirstShadePositionOfCollectionMapUseCase = new GetFirstShadePositionOfCollectionMapUseCase();
    // This call first asks the scope for GetAllShadeCollectionsUseCase, which its factory can
    // build and inject with Resources, and then asks for Resources again for this object.
    memberInjector.inject(getFirstShadePositionOfCollectionMapUseCase, targetScope);
    return getFirstShadePositionOfCollectionMapUseCase;
  }

  /**
   * No scope annotation, so the object belongs to whichever scope asked for it.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
