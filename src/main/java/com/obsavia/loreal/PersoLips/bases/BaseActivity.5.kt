/*
 * Base screen logic that turns device events from the shared command executor into dialogs,
 * view-model updates, shared state changes and local broadcasts. Each listener first checks the
 * event's device id against the current device, updates cartridge state, tube lists, the
 * current-device record or global flags, and then posts a dialog state or sends a broadcast that
 * other screens can receive. Connection handling runs in a cycle: connect starts a countdown
 * timer, handshake makes the device current, and disconnect or failure cancels the timer and
 * restarts the connection unless the disconnect was requested. Dialog and timer work is moved onto
 * the UI thread with runOnUiThread.
 */
package com.obsavia.loreal.PersoLips.bases

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.WAS_PRIMING_MISMATCH_POPUP_SHOWN
import com.obsavia.loreal.PersoLips.utils.deviceBatteryLow

/**
 * Subclasses inherit every device listener installed below, so one activity type can answer
 * cartridge, troubleshooting and priming-mismatch callbacks through the interfaces listed here.
 */
abstract class BaseActivity : AppCompatActivity(),
    PrimingMismatchCallback,
    CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback,
    BaseLayerCallback,
    UserManualAndTroubleshootDetailFragment.Callback {



    /**
     * When non-null, a connection attempt is in its timed phase; the disconnect listener uses this
     * to decide whether to cancel the timer and run the failed-retry path.
     */
    var countDownTimer: CountDownTimer? = null
    private var dialog: BaseDialog? = null

    /**
     * Values posted to the view model for the lid-open dialog, and paired with a Boolean for the
     * cartridge-mismatch dialog.
     */
    enum class DialogState {
        OPEN, CLOSED
    }

    // Wires the command executor's device event listeners to the activity, so that connection,
    // cartridge, battery and lid events update the screen and send broadcasts.
    private fun setupBeamConnectivityCallback() {
        // Location being unavailable is reported as an error dialog with a single message.
        commandExecutor.onDeviceLocationNotAvailableListener = {
            val errorMessages = mutableListOf(
                getString(R.string.Error_location_off_text)
            )
            val errorDialog = ErrorDialog.getInstance(
                messages = errorMessages,
                callback = ErrorDialogCallback(this)
            )
            openDialog(errorDialog)
        }
        commandExecutor.onDeviceNotFoundAndRetrying = {
            showPersoNotConnectedDialog()
        }
        commandExecutor.onDeviceNotReady = {
            showPersoNotReadyDialog()
        }
        // Each step below runs on every disconnect, whichever device id arrives; only the retry,
        // UI reset and restart steps depend on flags.
        commandExecutor.onDeviceDisconnectedListener = { deviceId ->
            // on device disconnected

            if (countDownTimer != null) {
                // The timer is cancelled only if one exists, so the retry handler runs only when a
                // disconnect arrives during the timed connection phase.
                countDownTimer?.cancel()
                handleFailedConnectionRetry(deviceId, false)
            }
            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
                // The cartridge state is reset to OK and the lists are cleared on disconnect, so
                // the next device starts with no leftover missing, expired or priming tubes.
                Companion.cartridgeState = CartridgeState.OK
                clearLists()
                checkForShowPrimingFail()
            }
            if (AppLevelData.isDeviceDisconnectionCalledPurposely) {
                AppLevelData.isDeviceDisconnectionCalledPurposely = false
            } else {
                restartConnection()
            }

            val intent = Intent("deviceDisconnected")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        }

        commandExecutor.onScanStopListener = {

            if (!AppLevelData.isAppBackgrounded) {
                // The scan-stop broadcast goes out only while the app is in the foreground and
                // canEnsureConnection returns true.
                if (canEnsureConnection()) {
                    val intent = Intent("deviceScanStop")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                }
            }

        }
        commandExecutor.onDeviceConnectedListener = { deviceId ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                Log.e(
                    "CommandExecutor",
                    "onDeviceConnectedListener -> AppLevelData.isAppBackgrounded -> ${AppLevelData.isAppBackgrounded}"
                )

                // A connection that completes while the app is in the background is dropped at
                // once instead of starting the timer.
                if (AppLevelData.isAppBackgrounded) {

                    commandExecutor.disconnectCurrentDevice(deviceId)
                } else {

                    // The timer reference is cleared and a new one is set on the UI thread, so a
                    // late connect event replaces any earlier timer reference instead of adding to
                    // it.
                    runOnUiThread {
                        if (countDownTimer != null) {
                            countDownTimer = null
                        }
                        setCountDownTimer()
                    }

                }
            }
        }

        // A handshake error only closes the device option dialog after a manual connect; it sends
        // no broadcast and does not restart the connection.
        commandExecutor.onHandShakeErrorListener = { deviceId ->

            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
            }
        }

        commandExecutor.onHandShakedListener = { deviceId, deviceName, mac, protocol, deviceSettingMode ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {

                runOnUiThread {
                    if(AppLevelData.manualConnectClicked)
                        closeDeviceOptionDialog()
                }
                Log.e(
                    "CommandExecutor",
                    "stopScanningOnHandshakeCall -> $stopScanningOnHandshakeCall"
                )


                // The remembered device record, if one exists, is marked connected before the
                // current-device record is updated.
                val knownDevice = KnownDevice.getKnownDevice(deviceId)
                if(knownDevice != null){
                    knownDevice.connect()
                }

                val currentDevice = CurrentDevice.currentDevice

                val currentDeviceId = currentDevice?.deviceId
                // If the same device reconnects, its stored record is updated in place. If another
                // device connects, the record is replaced, but only when the executor returns a
                // device for the id.
                if (currentDevice != null && currentDeviceId != null && currentDeviceId == deviceId) {
                    Log.e(
                        "CommandExecutor",
                        "Last connected device again connected. - ${deviceId.toHexDeviceId()}"
                    )
                    currentDevice.updateProperties(
                        deviceId,
                        true
                    ) // update the current device info on handshake
                } else {
                    Log.e(
                        "CommandExecutor",
                        "another paired device again connected. - ${deviceId.toHexDeviceId()}"
                    )
                    // another device connected

                    val beamLipsDevice = commandExecutor.getDeviceById(deviceId)
                    if (beamLipsDevice != null) {
                        // The current device is cleared before the new one is added, so after a
                        // handshake only the newly connected device is stored.
                        CurrentDevice.clear()
                        // insert only if non-null, i.e. the device is valid
                        CurrentDevice.addDevice(beamLipsDevice)
                    }


                }
                if (stopScanningOnHandshakeCall) {
                    commandExecutor.stopScanning()
                }
                // The manual-connect flag is cleared after a successful handshake, so later
                // failures restart the connection automatically (see the connection-failed
                // listener) and no longer close the option dialog.
                AppLevelData.manualConnectClicked = false

                val intent = Intent("deviceConnected")
                intent.putExtra("deviceId", deviceId)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }

        }

        // These four listeners differ only in the PrimingType they record. The executor's
        // cartridge index is zero-based, while the tube list stores one-based numbers: cartridge 0
        // is stored as tube 1.
        commandExecutor.onCartridgePrimingRequiredListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    getPrimingFlushingRequiredTubes().add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.EXTRA_PRIMING)
                }
            }

        commandExecutor.onCartridgeFlushingRequiredListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    getPrimingFlushingRequiredTubes().add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.ONLY_PRIMING)
                }
            }

        commandExecutor.onCartridgeMaintenanceListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    getPrimingFlushingRequiredTubes().add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.MAINTENANCE_PRIMING)
                }
            }

        commandExecutor.onCartridgePrimingPendingListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    getPrimingFlushingRequiredTubes().add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.PRIMING_PENDING)
                }
            }

        commandExecutor.onCartridgeSetMismatch = { deviceId ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_MISMATCH

            }
        }

        commandExecutor.onDeviceReady = { deviceId, state ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {

                    // The lid dialog takes precedence. If it is showing, it is posted as closed.
                    // Otherwise, a visible mismatch dialog is posted as open with false.
                    if (lidOpenDialog.isVisible) {
                        baseActivityViewModel.lidOpenState.postValue(DialogState.CLOSED)
                    } else if (cartridgeMismatchDialog.isVisible) {
                        baseActivityViewModel.cartridgeMismatchDialogState.postValue(
                            DialogState.OPEN to false
                        )
                    }
                    deviceIsReadyCalled(
                        state,
                        true,
                        commandExecutor
                    )
                }
            }
        }

        commandExecutor.onLidOpenedListener = { deviceId: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {

                // Opening the lid resets the global flag, so the priming-mismatch popup can be
                // shown again after this lid cycle.
                WAS_PRIMING_MISMATCH_POPUP_SHOWN = false
                updateDataOnLidOpen()

                // When the mismatch dialog is visible, it is updated with true and the lid dialog
                // is not opened.
                if (cartridgeMismatchDialog.isVisible) {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to true)
                } else {
                    baseActivityViewModel.lidOpenState.postValue(DialogState.OPEN)
                }

                val intent = Intent("deviceLidOpen")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)


            }
        }

        // The global shown-flag limits the low-battery dialog to one display until something
        // resets that flag; the incoming state value is not used.
        commandExecutor.onBatteryAlarmListener = { deviceId: Int, state: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId) &&
                !AppLevelData.isBatteryAlarmDialogShown
            ) {

                createEvent(true, "error", "Low Battery")

                val batteryLowText: String =
                    getString(R.string.Alert_BatteryLow_message)

                val batteryLowDialog =
                    GenericVerticalOptionDialog.getPersoBatteryLowDialog(
                        batteryLowText,
                        BatteryLowDialogCallback(this)
                    )

                openDialog(batteryLowDialog)
                // Both globals are set after the dialog opens, so the first alarm that passes the
                // check also records the low battery state.
                deviceBatteryLow = true

                AppLevelData.isBatteryAlarmDialogShown = true
            }

        }

        commandExecutor.onTravelEvent = { deviceId ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                onTravelModeEnabled()
            }

        }

        // The missing and expired listeners use the same zero-based to one-based conversion as the
        // priming lists.
        commandExecutor.onCartridgeMissingListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_MISSING
                getMissingTubes().add(cartridgeNo + 1)
            }
        }

        commandExecutor.onCartridgeExpiredListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_EXPIRED
                getExpiredTubes().add(cartridgeNo + 1)
            }
        }

        // Empty-cartridge and motor-issue events are handled by shared listener objects instead of
        // inline lambdas.
        commandExecutor.onCartridgeEmptyListener = CartridgeEmptyListener

        commandExecutor.onCartridgeLowListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                commandExecutor.getDeviceById(deviceId)?.let {

                    // Any index other than 0 or 1 is read as cartridge2.
                    val cartridge = when (cartridgeNo) {
                        0 -> it.cartridge0
                        1 -> it.cartridge1
                        else -> it.cartridge2
                    }

                    // Missing volumes default to 0 and 1, so a null cartridge records 0 percent
                    // and the division never uses a null divisor.
                    val currentVolume = cartridge?.currentVolume ?: 0f
                    val usableVolume = cartridge?.usableVolume ?: 1f
                    // The fill level is stored as a percentage; for example, a current volume of
                    // 30 and a usable volume of 120 give 30/120*100 = 25.
                    val value = currentVolume.div(usableVolume) * 100


                    getCartridgeFillVolumes().put(cartridgeNo, value)
                }


            }
        }

        // The new universe name is passed along in the broadcast's extra.
        commandExecutor.onColorUniverseListener = { deviceId: Int, universeName: String ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                val intent = Intent("colorUniverseChanged")
                intent.putExtra("changedColorUniverseName", universeName)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

        commandExecutor.onDeviceInformationUpdatedListener = { deviceId: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                val intent = Intent("deviceInfoUpdated")
                intent.putExtra("deviceId", deviceId)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

        // Battery level and charging state go to the view model on the UI thread.
        commandExecutor.onBatteryLevelListener = { deviceId: Int, level: Int, state: Boolean ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    baseActivityViewModel.updateBatteryLevelAndState(deviceId, level, state)
                }
            }
        }

        // The manual-connect flag is read after the UI block is posted, and that block does not
        // change it. Manual attempts end with only the dialog closed, while automatic attempts
        // restart.
        commandExecutor.onDeviceConnectionFailedListener = { deviceId ->
            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
            }
            if (!AppLevelData.manualConnectClicked) {
                restartConnection()
            }
            val intent = Intent("deviceConnectionFail")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

        // The device-not-available broadcast is sent after the pairing-mode handler runs, and this
        // happens whichever device id arrives.
        commandExecutor.onDeviceNotAvailableInPairingModeListener = { deviceId ->
            deviceNotAvailableInPairingMode(deviceId)

            val intent = Intent("deviceNotAvailable")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

        commandExecutor.onMotorIssueListener = MotorIssueListener

    }
}
