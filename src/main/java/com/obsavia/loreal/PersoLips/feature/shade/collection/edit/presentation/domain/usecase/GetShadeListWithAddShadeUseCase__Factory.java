/*
 * Builds GetShadeListWithAddShadeUseCase objects for Toothpick. The constructor runs first, then
 * GetShadeListWithAddShadeUseCase__MemberInjector sets resources from the scope. The scope used
 * for injection is always the one passed in, because getTargetScope returns its argument
 * unchanged.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetShadeListWithAddShadeUseCase__Factory implements Factory<GetShadeListWithAddShadeUseCase> {
  /**
   * This field holds a single stateless injector, reused by every createInstance call.
   */
  private MemberInjector<GetShadeListWithAddShadeUseCase> memberInjector = new GetShadeListWithAddShadeUseCase__MemberInjector();

  @Override 
  public GetShadeListWithAddShadeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetShadeListWithAddShadeUseCase getShadeListWithAddShadeUseCase = new GetShadeListWithAddShadeUseCase();
    // The resources field is only set from this point, so the use case's constructor cannot rely
    // on it.
    memberInjector.inject(getShadeListWithAddShadeUseCase, targetScope);
    return getShadeListWithAddShadeUseCase;
  }

  @Override 
  public boolean hasReleasableAnnotation() {
    // These flags are all false, so every request builds a fresh use case with its own injected
    // resources.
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
