/*
 * Assigns GetCollectionListUseCase's resources field from the Toothpick scope after the object is
 * built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GetCollectionListUseCase__MemberInjector implements MemberInjector<GetCollectionListUseCase> {

  @Override
  public void inject(GetCollectionListUseCase target, Scope scope) {
    // Android Resources must be bound in this scope or a parent scope for the lookup to succeed.
    target.resources = scope.getInstance(android.content.res.Resources.class);
  }
}
