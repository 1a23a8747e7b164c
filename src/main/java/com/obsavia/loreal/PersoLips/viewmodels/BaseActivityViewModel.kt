/*
 * Keeps the base activity's device state: LiveData for the lid-open and cartridge-mismatch dialogs
 * and for the priming command now running, with readers that fall back to neutral defaults.
 * Battery updates go to DeviceBatteryLevel and to the stored CurrentDevice through this view
 * model's own Realm, which onCleared closes. Cleaning, extra priming and purge commands go to a
 * CommandExecutor on a background coroutine.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.DeviceBatteryLevel
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.setDeviceBatteryLow

import io.realm.Realm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseActivityViewModel(application: Application) : BaseViewModel(application) {

    private var realm: Realm = Realm.getDefaultInstance()
    val lidOpenState = MutableLiveData<BaseActivity.DialogState>()

    var currentExecutedCommand = MutableLiveData<BaseActivity.PrimingCommandExecution>()
    private val isPrimingFlowToUpdate: MutableLiveData<Boolean> =
        MutableLiveData()

    val cartridgeMismatchDialogState: MutableLiveData<Pair<BaseActivity.DialogState, Boolean>> =
        MutableLiveData<Pair<BaseActivity.DialogState, Boolean>>()

    /**
     * Returns only the dialog-state half of the pair, or null if nothing has been posted yet.
     */
    fun getCartridgeMismatchDialogStateValue(): BaseActivity.DialogState? = cartridgeMismatchDialogState.value?.first

    /**
     * These readers all use the latest PrimingCommandExecution and return NONE, false or an empty
     * list until one is set, so callers need no null checks.
     */
    fun currentlyExecutedCommand(): BaseActivity.Companion.PrimingCommand =
        currentExecutedCommand.value?.currentlyExecutedCommand
                ?: BaseActivity.Companion.PrimingCommand.NONE

    fun nextCommandToBeExecuted(): BaseActivity.Companion.PrimingCommand =
        currentExecutedCommand.value?.nextCommandToBeExecuted
                ?: BaseActivity.Companion.PrimingCommand.NONE

    fun isCurrentCommandFailed(): Boolean =
        currentExecutedCommand.value?.isFailure ?: false

    fun flushingTubeIds(): List<Int> =
        currentExecutedCommand.value?.tubeIdsOnWhichFlushingExecuted ?: listOf<Int>()

    fun primingTubeIds(): List<Int> =
        currentExecutedCommand.value?.tubeIdsOnWhichPrimingExecuted ?: listOf<Int>()

    fun extraPrimingTubeIds(): List<Int> =
        currentExecutedCommand.value?.tubeIdsOnWhichExtraPrimingExecuted ?: listOf<Int>()

    fun maintenanceTubeIds(): List<Int> =
        currentExecutedCommand.value?.tubeIdsOnWhichPurgeExecuted ?: listOf<Int>()

    fun isLidOpened(): Boolean =
        currentExecutedCommand.value?.isLidOpen ?: false


    /**
     * Sets the battery level at once, then sets onAc in a background Realm transaction only if the
     * stored current device has the same deviceId; a different or absent device is left as it is.
     */
    fun updateBatteryLevelAndState(deviceId: Int, batteryLevel: Int, onAc: Boolean) {
        DeviceBatteryLevel.updateBatteryLevel(batteryLevel)
        realm.executeTransactionAsync {
            it.where(CurrentDevice::class.java).findFirst()?.run {
                if (this.deviceId == deviceId) this.onAc = onAc
            }
        }
        // This only clears the low-battery flag: a level of 16 clears it, while 15 or below leaves
        // the flag as it was.
        if (batteryLevel > 15) setDeviceBatteryLow(false)
    }

    override fun onCleared() {
        if (!realm.isClosed) realm.close()
        super.onCleared()
    }

    fun callSmartClean(commandExecutor: CommandExecutor) {
        // The Default dispatcher keeps the command off the main thread, and viewModelScope cancels
        // it when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            commandExecutor.executeSmartCleanCommand()
        }
    }

    fun callExecuteExtraPriming(commandExecutor: CommandExecutor, deviceId: Int, tube0: Boolean, tube1: Boolean, tube2: Boolean){
        viewModelScope.launch(Dispatchers.Default) {
            commandExecutor.executeExtraPriming(deviceId, tube0, tube1, tube2)
        }
    }

    fun callPurgeCommand(commandExecutor: CommandExecutor){
        viewModelScope.launch(Dispatchers.Default) {
            commandExecutor.executePurgeCartridges()
        }
    }

    fun primingFlowUpdated(status: Boolean) {
        isPrimingFlowToUpdate.value = status
    }

    fun isPrimingFlowToUpdate(): Boolean =
        isPrimingFlowToUpdate.value
            ?: false

    var shouldLaunchPrimingStartDialog = false
    var shouldResumePairedPrimingDialog = false

    /**
     * True while a priming command is still running, that is while the priming is not finished.
     */
    fun checkForPrimingFinish(): Boolean =
        currentlyExecutedCommand() != BaseActivity.Companion.PrimingCommand.NONE
}
