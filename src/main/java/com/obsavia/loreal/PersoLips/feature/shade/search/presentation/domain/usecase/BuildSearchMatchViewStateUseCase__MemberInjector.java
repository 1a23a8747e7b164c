/*
 * Sets the resources field on a BuildSearchMatchViewStateUseCase from the scope's android
 * Resources binding, so that scope must supply Resources.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BuildSearchMatchViewStateUseCase__MemberInjector implements MemberInjector<BuildSearchMatchViewStateUseCase> {
  @Override public void inject(BuildSearchMatchViewStateUseCase target, Scope scope) {
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
