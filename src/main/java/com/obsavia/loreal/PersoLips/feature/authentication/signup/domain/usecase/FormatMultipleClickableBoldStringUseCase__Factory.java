/*
 * Supplies FormatMultipleClickableBoldStringUseCase by calling its no-argument constructor; with
 * no member injector, nothing from the scope is assigned to the new object. All flags return
 * false, so Toothpick requests a fresh instance each time.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class FormatMultipleClickableBoldStringUseCase__Factory implements Factory<FormatMultipleClickableBoldStringUseCase> {
  @Override public FormatMultipleClickableBoldStringUseCase createInstance(Scope scope) {
    // Construction ignores the scope, so results do not vary with where the request comes from.
    FormatMultipleClickableBoldStringUseCase formatMultipleClickableBoldStringUseCase = new FormatMultipleClickableBoldStringUseCase();
    return formatMultipleClickableBoldStringUseCase;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
