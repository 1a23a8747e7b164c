/*
 * Creates BuildSearchMatchViewStateUseCase objects for Toothpick in two steps: the no-argument
 * constructor runs first, then the paired member injector fills the object's fields from the
 * scope. Every annotation flag returns false, so Toothpick treats the class as unscoped and does
 * not cache or release the result.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BuildSearchMatchViewStateUseCase__Factory implements Factory<BuildSearchMatchViewStateUseCase> {
  private MemberInjector<BuildSearchMatchViewStateUseCase> memberInjector = new BuildSearchMatchViewStateUseCase__MemberInjector();

  @Override public BuildSearchMatchViewStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BuildSearchMatchViewStateUseCase buildSearchMatchViewStateUseCase = new BuildSearchMatchViewStateUseCase();
    // Injection runs after construction, so the constructor cannot read the injected resources
    // field, which is still null there.
    memberInjector.inject(buildSearchMatchViewStateUseCase, targetScope);
    return buildSearchMatchViewStateUseCase;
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
