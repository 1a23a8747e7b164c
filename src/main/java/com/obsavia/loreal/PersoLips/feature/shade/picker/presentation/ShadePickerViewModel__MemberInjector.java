/*
 * Fills ShadePickerViewModel's injected fields from a Toothpick scope; until this runs they are unset.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadePickerViewModel__MemberInjector implements MemberInjector<ShadePickerViewModel> {

  @Override
  public void inject(ShadePickerViewModel target, Scope scope) {
    // This class writes the fields directly, so they cannot be private on ShadePickerViewModel.
    target.getAllShadeCollectionsUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetAllShadeCollectionsUseCase.class);
    target.getColorUniverseUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetColorUniverseUseCase.class);
    target.createShadePickerEventUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.CreateShadePickerEventUseCase.class);
    target.getConfirmShadeErrorTextUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetConfirmShadeErrorTextUseCase.class);
    target.getFirstShadePositionOfCollectionMapUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetFirstShadePositionOfCollectionMapUseCase.class);
    target.getLowFillLevelCartridgesUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetLowFillLevelCartridgesUseCase.class);
  }
}
