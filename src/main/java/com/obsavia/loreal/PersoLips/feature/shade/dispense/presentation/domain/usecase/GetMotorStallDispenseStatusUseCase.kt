/*
 * Turns the number of motor stalls seen during one dispense into the status shown on screen. The
 * first stall gives MOTOR_STALL, the second gives MOTOR_STALL_AGAIN, and any other count gives
 * troubleshooting.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.DispenseStatus
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState

import javax.inject.Inject

class GetMotorStallDispenseStatusUseCase @Inject constructor() {

    fun execute(motorStallCountWhileDispensing: Int): ShadeDispenseViewState.DispensingStatus {
        // Any count other than 1 or 2 falls to TROUBLE_SHOOT, including 0 and negatives; for
        // example, 3 yields TROUBLE_SHOOT.
        return when (motorStallCountWhileDispensing) {
            1 -> {
                ShadeDispenseViewState.DispensingStatus(DispenseStatus.MOTOR_STALL)
            }
            2 -> {
                ShadeDispenseViewState.DispensingStatus(DispenseStatus.MOTOR_STALL_AGAIN)
            }
            else -> {
                ShadeDispenseViewState.DispensingStatus(DispenseStatus.TROUBLE_SHOOT)
            }
        }
    }
}
