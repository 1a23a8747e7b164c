/*
 * Builds FormatConfirmShadeErrorTextUseCase instances for Toothpick: calls the no-argument constructor, fills its injected fields and returns it;
 * the scope passed in is the one used.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FormatConfirmShadeErrorTextUseCase__Factory implements Factory<FormatConfirmShadeErrorTextUseCase> {
  /**
   * One injector per factory, reused for every instance built; its inject only reads the scope and
   * writes the target.
   */
  private MemberInjector<FormatConfirmShadeErrorTextUseCase> memberInjector = new FormatConfirmShadeErrorTextUseCase__MemberInjector();

  public FormatConfirmShadeErrorTextUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FormatConfirmShadeErrorTextUseCase formatConfirmShadeErrorTextUseCase = new FormatConfirmShadeErrorTextUseCase();
    // Injection runs after construction, so the constructor cannot use resources; the returned
    // object already has resources set from targetScope.
    memberInjector.inject(formatConfirmShadeErrorTextUseCase, targetScope);
    return formatConfirmShadeErrorTextUseCase;
  }

  /**
   * With no scope annotation the factory has no scope of its own and builds in the scope it is
   * asked from.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False here, as with the other flags, means the factory does not ask the scope to keep the
   * instance it builds.
   */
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
