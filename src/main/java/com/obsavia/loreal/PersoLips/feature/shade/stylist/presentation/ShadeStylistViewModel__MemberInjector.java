package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets createRecommendationEventUseCase on a ShadeStylistViewModel from the scope; that use case's
 * factory uses a plain constructor and injects nothing further.
 */
public final class ShadeStylistViewModel__MemberInjector implements MemberInjector<ShadeStylistViewModel> {
  @Override public void inject(ShadeStylistViewModel target, Scope scope) {
    target.createRecommendationEventUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.usecase.CreateShadeStylistRecommendationEventUseCase.class);
  }
}
