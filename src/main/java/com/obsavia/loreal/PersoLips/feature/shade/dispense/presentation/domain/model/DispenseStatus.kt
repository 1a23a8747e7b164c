/*
 * Phases of a dispense attempt, including repeated motor stalls and troubleshooting.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model

enum class DispenseStatus {
    IDLE,
    DISPENSE,
    FAILED,
    SUCCESS,
    MOTOR_STALL,
    MOTOR_STALL_AGAIN,
    TROUBLE_SHOOT
}
