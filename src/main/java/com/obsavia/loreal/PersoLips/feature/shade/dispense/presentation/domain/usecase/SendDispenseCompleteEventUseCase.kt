/*
 * Records that a dispense finished on one device. It looks up the device by id in the
 * BeamLipsController singleton, builds a formula from that device and the dispensing context, and
 * creates a "dispenseComplete" event that carries the given status.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.Formula
import com.obsavia.loreal.PersoLips.models.createCBPFormula
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext

import javax.inject.Inject

class SendDispenseCompleteEventUseCase @Inject constructor() {

    fun execute(deviceId: Int, status: Boolean, dispensingContext: BeamLipsDispensingContext?) {
        val device: BeamLipsDevice? = BeamLipsController.getInstance().getDevice(deviceId)
        // When no device matches the id, the apply block is skipped and no event is created.
        device?.apply {
            // Inside apply, this is the device that was found; dispensingContext may be null when
            // it is passed on.
            val cbpFormula: Formula = createCBPFormula(this, dispensingContext)
            val isUserDetected = false
            val currentEvent = "dispenseComplete"
            val isFormulaBased = true
            // The remaining parameters keep their default values
            createEvent(isUserDetected, currentEvent, dispensingStatus = status, formula = cbpFormula)
        }
    }
}
