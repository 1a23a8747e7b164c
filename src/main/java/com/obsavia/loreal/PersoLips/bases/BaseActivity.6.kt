/*
 * Drives automatic device connection and the cartridge priming flow for the activities that extend
 * it. When a scan reports a device, onDeviceFound either connects at once to the known
 * auto-connect device or starts a shared countdown. When that countdown ends,
 * callToShowDeviceOptionDialog may offer a choice between two known devices, and declining
 * restarts scanning through restartConnection. Dialog requests are posted to LiveData fields
 * instead of being shown directly, so they can come from any thread. deviceIsReadyCalled advances
 * the priming and purge command sequence held in baseActivityViewModel, and always ends with a
 * local "deviceReady" broadcast.
 */
package com.obsavia.loreal.PersoLips.bases

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of every subclass;
         * updateDataOnLidOpen empties it.
         */
        val cartridgeFillVolumes = hashMapOf<Int, Float>()
        /**
         * Shared across instances; deviceIsReadyCalled resets it to OK on a successful ready,
         * except that CARTRIDGE_EXPIRED is left in place.
         */
        var cartridgeState = Companion.CartridgeState.OK
    }

    /**
     * Read only when the device countdown finishes, to get knownIds; while null, that list is
     * empty and no device option dialog is offered.
     */
    private var bleManager: BleManager? = null
    /**
     * True from the countdown's start callback until its finish callback.
     */
    private var deviceFoundTimerIsRunning = false
    /**
     * Public so callers can reach it; whether it is visible or added decides which priming branch
     * deviceIsReadyCalled and checkForShowPrimingFail take.
     */
    var primingStartDialog: PrimingStartDialog? = null
    /**
     * Records whether a priming flow was in progress at the last checkForShowPrimingFail call,
     * even when the lid was open and no failure was raised.
     */
    private var showPrimingFail = false
    /**
     * Posting true requests cartridge-state validation; checkForDialogIsAlreadyShownOrNot is the
     * only poster here.
     */
    private val validateCartridgeStateAndProceedLiveData = MutableLiveData<Boolean>()
    private val deviceOptionDialogLiveData = MutableLiveData<BaseDialog>()
    private val issueWithConnectionDialogLiveData = MutableLiveData<BaseDialog>()
    private val privacyPolicyDialogLiveData = MutableLiveData<BaseDialog>()

    /** ==================================== AutomaticScanning methods ==================================== */

    override fun onDeviceFound(beamLipsDevice: BeamLipsDevice) {
        /**
        If the device that is available for auto-connect is the one found, a connection to it is started using its deviceId.
         */
        var deviceToConnect = KnownDevice.isAnyDeviceIsAvailableForAutoConnect()
        var idToConnect = deviceToConnect?.id
        Log.e(
            "CommandExecutor",
            " last connected device - deviceToConnect -> ${deviceToConnect?.id?.toHexDeviceId()}"
        )
        // The !! cannot throw here, because a non-null idToConnect was read from a non-null
        // deviceToConnect; a device that is not enabled for auto-connect falls through to the
        // countdown path.
        if (idToConnect != null && idToConnect == beamLipsDevice.deviceId && deviceToConnect!!.isEnableForAutoConnect) {
            // The countdown is reset and any open option dialog closed before connecting, so the
            // user is not asked to choose while this connection starts.
            AppLevelData.resetDeviceCountDownTimer()
            closeDeviceOptionDialog()
            Log.e(
                "CommandExecutor",
                "calling connect to for idToConnect in onDeviceFound -> ${idToConnect.toHexDeviceId()}"
            )
            commandExecutor.connectTo(deviceId = idToConnect)
        } else {
            //Otherwise wait for some time for more devices to be found during the automatic scan,
            //then offer the user a choice of device to connect to.
            if (AppLevelData.deviceCountDownTimer == null && !AppLevelData.isAppBackgrounded) {
                // The countdown starts at most once at a time, because the enclosing check
                // requires the shared timer to be null and the app to be in the foreground. Its
                // finish callback resets the timer so a later scan result can start a new one.
                AppLevelData.setDeviceCountDown({
                    deviceFoundTimerIsRunning = true
                }, {
                    deviceFoundTimerIsRunning = false
                    AppLevelData.resetDeviceCountDownTimer()
                    val knownIds = bleManager?.knownIds ?: emptyList<Int>()
                    Log.e(
                        "CommandExecutor",
                        "calling to show onShowDeviceConnectOptionDialog"
                    )
                    callToShowDeviceOptionDialog(knownIds)
                })
            }
        }
    }

    /**
     * Runs on the UI thread and acts only when the activity supports automatic connection and
     * nothing is connected. Example: known devices A (the auto-connect candidate) and B, with the
     * scan's knownIds holding both ids, gives B as the second option, and the dialog offers B or a
     * restart. With only A's id seen, no dialog is shown.
     */
    private fun callToShowDeviceOptionDialog(knownIds: Collection<Int?>) {
        runOnUiThread {
            val connectedDevice = commandExecutor.beamDeviceConnected
            if (activitySupportsAutomaticConnection && connectedDevice == null) {
                val kwonDevices = KnownDevice.lastConnectedDevices
                val lastConnectedDevice = KnownDevice.isAnyDeviceIsAvailableForAutoConnect()
                Log.e(
                    "CommandExecutor",
                    "onShowDeviceOptionToConnect -> lastConnectedDevice -> ${lastConnectedDevice?.deviceId}"
                )
                // Takes the first match in lastConnectedDevices order; the candidate itself is
                // excluded by comparing ids.
                val secondOptionOfDeviceToConnect = kwonDevices.firstOrNull {
                    Log.e(
                        "CommandExecutor",
                        "onShowDeviceOptionToConnect -> kwonDevices -> ${it.deviceId}"
                    )
                    knownIds.contains(it.id) && it.id != lastConnectedDevice?.id
                }
                Log.e(
                    "CommandExecutor",
                    "onShowDeviceOptionToConnect -> secondOptionOfDeviceToConnect -> ${secondOptionOfDeviceToConnect?.deviceId}"
                )
                if (secondOptionOfDeviceToConnect != null) {
                    // Any previous option dialog is closed first, so two are never stacked.
                    closeDeviceOptionDialog()
                    openDeviceOptionDialog(
                        GenericVerticalOptionDialog.getDeviceOptionDialog(
                            getString(R.string.Device_Option_Dialog_Title),
                            getString(
                                R.string.Device_Option_Dialog_Message,
                                lastConnectedDevice?.deviceId,
                                secondOptionOfDeviceToConnect.deviceId
                            ),
                            getString(
                                R.string.Device_Option_Dialog_CTA_One,
                                secondOptionOfDeviceToConnect.deviceId
                            ),
                            getString(
                                R.string.Device_Option_Dialog_CTA_Two, lastConnectedDevice?.deviceId
                            ),
                            {
                                // If the chosen device has no id, the tap does nothing.
                                secondOptionOfDeviceToConnect.id?.let { commandExecutor.connectTo(deviceId = it) }
                            },
                            {
                                // The second choice does not connect to the last device directly;
                                // it restarts scanning, which only happens if restartConnection's
                                // conditions hold.
                                restartConnection()
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * postValue works from any thread; if several dialogs are posted before the main thread runs,
     * observers receive only the last one.
     */
    open fun openDeviceOptionDialog(deviceOptionDialog: GenericVerticalOptionDialog) {
        deviceOptionDialogLiveData.postValue(deviceOptionDialog)
    }

    open fun openIssueWithDeviceConnectionDialog(dialog: GenericVerticalOptionDialog) {
        issueWithConnectionDialogLiveData.postValue(dialog)
    }

    open fun openPrivacyPolicyDialog(dialog: BaseDialog) {
        privacyPolicyDialogLiveData.postValue(dialog)
    }

    private fun restartConnection() {
        Log.e("CommandExecutor", "RestartConnection in BaseActivity")
        Log.e(
            "CommandExecutor",
            "AppLevelData.isAppBackgrounded -> ${AppLevelData.isAppBackgrounded}"
        )
        Log.e("CommandExecutor", "canEnsureConnection() -> ${canEnsureConnection()}")
        Log.e(
            "CommandExecutor",
            "isAnyDeviceWithAutoConnection() -> ${isAnyDeviceWithAutoConnection()}"
        )
        // All five conditions must hold; a backgrounded app, a connection already in progress, no
        // auto-connect device or missing Bluetooth permissions each skip the restart silently.
        if (!AppLevelData.isAppBackgrounded
            && !AppLevelData.isDeviceConnecting
            && canEnsureConnection()
            && isAnyDeviceWithAutoConnection()
            && isAllBluetoothPermissionsGranted()
        ) {
            Log.e("CommandExecutor", "calling restartScanningForStartConnection")
            commandExecutor.restartScanningForStartConnection()
        }
    }

    private fun isAnyDeviceWithAutoConnection(): Boolean {
        val knownDevices = KnownDevice.getAllKnownDevices()
        Log.e(
            "CommandExecutor",
            "isAnyDeviceWithAutoConnection -> knownDevices -${knownDevices}"
        )
        // True when at least one known device has auto-connect enabled.
        return knownDevices.count { it.isEnableForAutoConnect } > 0
    }

    /**
     * Runs on the UI thread because setting LiveData.value directly must happen on the main
     * thread. It clears the shared fill volumes and lists and resets the command state to
     * NONE/NONE.
     */
    fun updateDataOnLidOpen() {
        runOnUiThread {
            cartridgeFillVolumes.clear()
            clearLists()
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                Companion.PrimingCommand.NONE,
                Companion.PrimingCommand.NONE, true, true
            )

        }
    }


    fun deviceIsReadyCalled(
        status: Boolean,
        fromBaseActivity: Boolean,
        commandExecutor: CommandExecutor,
        callback: (() -> Unit)? = null
    ) {
        // NONE means no priming sequence is running; any other value means this ready signal ends
        // a step of a running sequence.
        when (baseActivityViewModel.currentlyExecutedCommand()) {
            Companion.PrimingCommand.NONE -> {
                // When extra priming is detected, a persisted "newCartridgesLoaded" event records
                // the primed tube ids.
                if (checkForExtraPriming()) {
                    createEvent(
                        shouldPersistAppState = true,
                        eventAction = "newCartridgesLoaded",
                        addedTubeIds = getPrimedTubeIds()
                    )
                }
                if (status) {
                    if (cartridgeState != Companion.CartridgeState.CARTRIDGE_EXPIRED)
                        setCartridgeState(Companion.CartridgeState.OK)
                    checkForDialogIsAlreadyShownOrNot()

                    // The dialog is told of success if it is either visible or merely added.
                    if(primingStartDialog?.isVisible == true || primingStartDialog?.isAdded == true){
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    }
                } else {
                    // A failed ready status either triggers revalidation, when called from this
                    // class, or updates an open priming dialog.
                    when {
                        fromBaseActivity -> {
                            checkForDialogIsAlreadyShownOrNot()
                        }
                        else -> {
                            checkForPrimingDialogAndUpdate(callback)
                        }
                    }
                }
            }
            else -> {
                // A failed current command leaves the sequence state untouched. Otherwise PURGE is
                // recorded with the maintenance-primed tube ids before the purge is sent, and any
                // other next command ends the sequence at NONE/NONE.
                if (!baseActivityViewModel.isCurrentCommandFailed()) {
                    val nextCommandToBeExecuted = baseActivityViewModel.nextCommandToBeExecuted()
                    when (nextCommandToBeExecuted) {
                        Companion.PrimingCommand.PURGE -> {
                            baseActivityViewModel.currentExecutedCommand.value =
                                PrimingCommandExecution(
                                    Companion.PrimingCommand.PURGE,
                                    Companion.PrimingCommand.NONE,
                                    numOfSucessPrimedTubes = getMaintenancePrimedTubeIds()
                                )
                            baseActivityViewModel.callPurgeCommand(commandExecutor)
                        }
                        else -> {
                            baseActivityViewModel.currentExecutedCommand.value =
                                PrimingCommandExecution(
                                    Companion.PrimingCommand.NONE,
                                    Companion.PrimingCommand.NONE
                                )
                        }
                    }
                }
            }
        }

        // Sent on every path, whatever status or branch was taken.
        val intent =  Intent("deviceReady")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Does nothing unless the priming dialog is visible; in that case it marks the priming flow
     * updated and then runs the callback, if one was given.
     */
    private fun checkForPrimingDialogAndUpdate(callback: (() -> Unit)?) {
        val isDialogShowing = primingStartDialog?.isVisible == true
        if (isDialogShowing) {
            baseActivityViewModel.primingFlowUpdated(true)
            if (callback != null) {
                callback()
            }
        }
    }

    /**
     * Despite the name, it performs no check itself; it only posts true to the validation
     * LiveData.
     */
    fun checkForDialogIsAlreadyShownOrNot() {
        validateCartridgeStateAndProceedLiveData.postValue(true)
    }

    /**
     * A failure is raised only when the priming dialog is visible with status INPROGRESS and the
     * lid is not reported open. The command state is reset before primingFailCase runs.
     */
    fun checkForShowPrimingFail() {
        val isPrimingFlowInProgress =
            primingStartDialog?.isVisible == true && primingStartDialog?.currentCallFunctionStatus() == PrimingStartDialog.PrimingFunction.INPROGRESS
        showPrimingFail = isPrimingFlowInProgress
        if (isPrimingFlowInProgress && !baseActivityViewModel.isLidOpened()) {
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                Companion.PrimingCommand.NONE, Companion.PrimingCommand.NONE,
                true
            )
            primingFailCase(true)
        }
    }

    /**
     * Sets every listener on the executor to null, so its events no longer call into this
     * activity.
     */
    private fun clearConnectivityCallbacks(executor: CommandExecutor) {
        executor.onDeviceLocationNotAvailableListener = null
        executor.onBluetoothNotAvailableListener = null
        executor.onDeviceDisconnectedListener = null
        executor.onDeviceConnectedListener = null
        executor.onCartridgePrimingRequiredListener = null
        executor.onCartridgeFlushingRequiredListener = null
        executor.onCartridgeMaintenanceListener = null
        executor.onCartridgePrimingPendingListener = null
        executor.onCartridgeSetMismatch = null
        executor.onDeviceReady = null
        executor.onLidOpenedListener = null
        executor.onBatteryAlarmListener = null
        executor.onTravelEvent = null
        executor.onCartridgeMissingListener = null
        executor.onCartridgeExpiredListener = null
        executor.onCartridgeLowListener = null
        executor.onColorUniverseListener = null
        executor.onDeviceInformationUpdatedListener = null
        executor.onBatteryLevelListener = null
        executor.onHandShakedListener = null
        executor.onDeviceConnectionFailedListener = null
        executor.onDeviceNotAvailableInPairingModeListener = null
        executor.onMotorIssueListener = null
        executor.onCartridgeEmptyListener = null
    }

    /**
     * An unknown tubeId finds no status and changes nothing. For a found tube, dispensed is always
     * cleared, even for types not listed. PRIMING_PENDING sets both the extra-priming flag and the
     * pending flag.
     */
    private fun addPrimingDataForTube(tubeId: Int, primingType: Companion.PrimingType) {
        val status = tubeStatusList.find { it.tubeId == tubeId }
        status?.apply {
            this.dispensed = false
            when (primingType) {
                Companion.PrimingType.ONLY_PRIMING -> this.primingRequired = true
                Companion.PrimingType.EXTRA_PRIMING -> this.extraPrimingRequired = true
                Companion.PrimingType.MAINTENANCE_PRIMING -> this.maintenanceRequired = true
                Companion.PrimingType.PRIMING_PENDING -> {
                    this.extraPrimingRequired = true
                    this.cartridgePrimingPending = true
                }
                else -> Unit
            }
        }
    }
}
