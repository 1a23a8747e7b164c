/*
 * Defines the contract between the shade dispense screen and its view model. The view model
 * publishes ShadeDispenseViewState through IStateViewModel and takes commands from the view to run
 * dispensing, record stalls and status, and report completion. The view side lists the setup steps
 * a screen implements.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense

import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

interface IShadeDispenseContract {

    interface ViewModel : IStateViewModel<ShadeDispenseViewState> {
        /**
         * Receives the device id, the outcome flag and the dispensing context of a finished
         * dispense.
         */
        fun sendDispenseCompleteEvent(deviceId: Int, status: Boolean, dispensingContext: BeamLipsDispensingContext?)
        fun handleMotorStallError(motorStallCountWhileDispensing: Int)
        fun executeDispensing(commandExecutor: CommandExecutor, shadePrinted: Shade)
        fun updateShadeStatus(shade: Shade)
        fun updateDispensingStatus(dispensingStatus: ShadeDispenseViewState.DispensingStatus)
    }

    interface ViewCapabilities {
        fun initViewModelObservations()
        fun setupListeners()
        fun setupView()
    }

}
