/*
 * Why a dispense failed; NONE means no reason applies.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model

enum class DispenseFailureReason { DEVICE_DISCONNECTION, NONE }
