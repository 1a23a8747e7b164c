/*
 * Builds SearchShadeMatchUseCase objects for Toothpick: the constructor runs, then the paired
 * injector sets its dependency from the scope returned by getTargetScope. The flags all report
 * false, so no instance is kept as a singleton or released later.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchShadeMatchUseCase__Factory implements Factory<SearchShadeMatchUseCase> {
  private MemberInjector<SearchShadeMatchUseCase> memberInjector = new SearchShadeMatchUseCase__MemberInjector();

  @Override public SearchShadeMatchUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SearchShadeMatchUseCase searchShadeMatchUseCase = new SearchShadeMatchUseCase();
    // This lookup builds a BuildSearchMatchViewStateUseCase, which needs Resources, so the scope
    // must supply Resources before this line succeeds.
    memberInjector.inject(searchShadeMatchUseCase, targetScope);
    return searchShadeMatchUseCase;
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
