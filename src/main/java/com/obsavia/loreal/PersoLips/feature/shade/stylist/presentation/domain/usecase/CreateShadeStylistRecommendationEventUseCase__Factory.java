/*
 * Creates CreateShadeStylistRecommendationEventUseCase objects for Toothpick with only the
 * no-argument constructor; with no member injector, no dependency is looked up.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateShadeStylistRecommendationEventUseCase__Factory implements Factory<CreateShadeStylistRecommendationEventUseCase> {
  @Override public CreateShadeStylistRecommendationEventUseCase createInstance(Scope scope) {
    CreateShadeStylistRecommendationEventUseCase createShadeStylistRecommendationEventUseCase = new CreateShadeStylistRecommendationEventUseCase();
    return createShadeStylistRecommendationEventUseCase;
  }

  /**
   * All flags are false, so the object is unscoped and each injection of ShadeStylistViewModel
   * receives a separate instance.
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged; it goes unused because createInstance resolves nothing.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
