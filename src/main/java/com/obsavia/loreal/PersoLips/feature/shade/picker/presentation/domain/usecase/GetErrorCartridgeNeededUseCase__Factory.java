/*
 * Builds GetErrorCartridgeNeededUseCase instances for Toothpick: calls the no-argument constructor, fills its injected fields and returns it;
 * the scope passed in is the one used.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick uses this factory for GetErrorCartridgeNeededUseCase, including when
 * GetConfirmShadeErrorTextUseCase__MemberInjector fills that field.
 */
public final class GetErrorCartridgeNeededUseCase__Factory implements Factory<GetErrorCartridgeNeededUseCase> {
  /**
   * One injector is reused for all instances; it sets formatConfirmShadeErrorTextUseCase and
   * resources.
   */
  private MemberInjector<GetErrorCartridgeNeededUseCase> memberInjector = new GetErrorCartridgeNeededUseCase__MemberInjector();

  public GetErrorCartridgeNeededUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetErrorCartridgeNeededUseCase getErrorCartridgeNeededUseCase = new GetErrorCartridgeNeededUseCase();
    // After this call the instance holds a FormatConfirmShadeErrorTextUseCase, whose own resources
    // field the scope has already filled, along with its own resources.
    memberInjector.inject(getErrorCartridgeNeededUseCase, targetScope);
    return getErrorCartridgeNeededUseCase;
  }

  /**
   * Building in the caller's scope keeps all three objects resolving from one scope chain.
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
