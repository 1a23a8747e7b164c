/*
 * Creates GetCollectionListUseCase for Toothpick in two steps. It constructs the object with the
 * no-argument constructor, then lets GetCollectionListUseCase__MemberInjector set its resources
 * field from the resolved scope. The annotation flags are all false, so the factory declares no
 * scope or singleton binding.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetCollectionListUseCase__Factory implements Factory<GetCollectionListUseCase> {
  private MemberInjector<GetCollectionListUseCase> memberInjector = new GetCollectionListUseCase__MemberInjector();

  public GetCollectionListUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the injector works on the caller's scope.
    Scope targetScope = getTargetScope(scope);
    GetCollectionListUseCase getCollectionListUseCase = new GetCollectionListUseCase();
    // Injection must come after construction and before return; otherwise callers would get an
    // object whose resources field is still null.
    memberInjector.inject(getCollectionListUseCase, targetScope);
    return getCollectionListUseCase;
  }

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
