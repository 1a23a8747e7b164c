/*
 * Gives a ShadeDispenseViewModel its three use cases, each looked up by class in the given scope:
 * launching the dispense command, reading the motor stall dispense status, and sending the
 * dispense-complete event. If any of these types has no binding in that scope, Toothpick resolves
 * it from its own factory.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShadeDispenseViewModel__MemberInjector implements MemberInjector<com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseViewModel> {
  @Override
  public void inject(com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseViewModel target, Scope scope) {
    target.launchDispenseCommandUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.LaunchDispenseCommandUseCase.class);
    target.getMotorStallDispenseStatusUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.GetMotorStallDispenseStatusUseCase.class);
    target.sendDispenseCompleteEventUseCase = scope.getInstance(com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.SendDispenseCompleteEventUseCase.class);
  }
}
