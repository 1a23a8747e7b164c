/*
 * Connects the dispense screen to its use cases. A dispense command is launched off the main
 * thread, while status updates, shade updates and motor-stall counts each produce the next state
 * through updateState. The use cases are field-injected, so injection must finish before any
 * method is called.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.obsavia.loreal.PersoLips.common.base.BaseStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.dispense.IShadeDispenseContract
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.GetMotorStallDispenseStatusUseCase
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.LaunchDispenseCommandUseCase
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.usecase.SendDispenseCompleteEventUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShadeDispenseViewModel(app: Application) : BaseStateViewModel<ShadeDispenseViewState>(app, ShadeDispenseViewState.Init), IShadeDispenseContract.ViewModel {

    /**
     * This field and the two below are field-injected; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var getMotorStallDispenseStatusUseCase: GetMotorStallDispenseStatusUseCase

    @Inject lateinit var launchDispenseCommandUseCase: LaunchDispenseCommandUseCase

    @Inject lateinit var sendDispenseCompleteEventUseCase: SendDispenseCompleteEventUseCase

    override fun executeDispensing(commandExecutor: CommandExecutor, shadePrinted: Shade) {
        // Runs on the Default dispatcher inside viewModelScope, so the caller is not blocked and
        // the work is cancelled when the ViewModel is cleared; this method returns before
        // dispensing ends.
        viewModelScope.launch(Dispatchers.Default) {
            launchDispenseCommandUseCase.execute(commandExecutor, shadePrinted)
        }
    }

    override fun updateDispensingStatus(dispensingStatus: ShadeDispenseViewState.DispensingStatus) {
        // The given status object is returned unchanged as the new state.
        updateState { dispensingStatus }
    }

    override fun updateShadeStatus(shade: Shade) {
        updateState { ShadeDispenseViewState.ShadeStatus(shade) }
    }

    override fun handleMotorStallError(motorStallCountWhileDispensing: Int) {
        // The use case turns the stall count into the new state, which is applied as returned.
        updateState { getMotorStallDispenseStatusUseCase.execute(motorStallCountWhileDispensing) }
    }

    override fun sendDispenseCompleteEvent(deviceId: Int, status: Boolean, dispensingContext: BeamLipsDispensingContext?) {
        // Unlike executeDispensing, this runs synchronously on the caller's thread.
        sendDispenseCompleteEventUseCase.execute(deviceId, status, dispensingContext)
    }
}
