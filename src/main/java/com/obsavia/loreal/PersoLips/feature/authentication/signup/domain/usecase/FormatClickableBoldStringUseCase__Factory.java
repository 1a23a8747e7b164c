/*
 * Supplies FormatClickableBoldStringUseCase through its no-argument constructor alone; there is no
 * member injector, so the returned object gets no fields from the scope here. Every flag is false,
 * so each request gets a new instance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class FormatClickableBoldStringUseCase__Factory implements Factory<FormatClickableBoldStringUseCase> {
  @Override public FormatClickableBoldStringUseCase createInstance(Scope scope) {
    // The scope argument plays no part in building this object.
    FormatClickableBoldStringUseCase formatClickableBoldStringUseCase = new FormatClickableBoldStringUseCase();
    return formatClickableBoldStringUseCase;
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
