/*
 * Gives a ShadeDescriptionViewModel the two use cases it holds by looking up
 * SendShadeAddedToFavoritesEventUseCase and SendECommerceShopEventUseCase in the given scope. When
 * those lookups are served by the unscoped factories for these types, each view model receives its
 * own new objects rather than shared ones.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDescriptionViewModel__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionViewModel> {
  @Override
  public void inject(com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionViewModel target, Scope scope) {
    target.sendShadeAddedToFavoritesEventUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendShadeAddedToFavoritesEventUseCase.class);
    target.sendECommerceShopEventUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase.SendECommerceShopEventUseCase.class);
  }
}
