/*
 * Starts a dispense by handing the printed shade to a command executor that the caller supplies
 * with each call, not one that is injected.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

import javax.inject.Inject

class LaunchDispenseCommandUseCase @Inject constructor() {

    fun execute(commandExecutor: CommandExecutor, shadePrinted: Shade) {
        commandExecutor.executeDispenseCommand(shadePrinted)
    }
}
