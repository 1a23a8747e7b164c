/*
 * Runs the device pairing flow: introduction screens, then a DevicePairingFragment that scans over
 * BLE for devices in pairing mode, connects through commandExecutor, records the device after the
 * handshake, and then routes the reported cartridge state to priming, a mismatch dialog or
 * completion. BLE results come in through onBeamDeviceFound, and device events come in through the
 * commandExecutor listeners registered in onStart. Both update the shared fields deviceConnected,
 * devicesInPairingMode and hasDeviceReadyBeenCalled, along with cartridgeState and the tube lists,
 * and the fragment callbacks later read these. startScanning attaches this activity as the
 * BleManager layer callback, and stopUpdates detaches it. The intent extras written by getIntent
 * choose the first screen and decide whether the flow ends on the home screen or simply finishes.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.CartridgeState
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.PrimingType
import com.obsavia.loreal.PersoLips.dialogs.CartridgeManagerDialog
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.fragments.DevicePairingCompleteFragment
import com.obsavia.loreal.PersoLips.fragments.DevicePairingFragment
import com.obsavia.loreal.PersoLips.fragments.DevicePairingIntroductionFragment
import com.obsavia.loreal.PersoLips.fragments.DevicePairingIntroductionSecondFragment
import com.obsavia.loreal.PersoLips.interfaces.DevicePairingLayerCallback
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.handleAppExit
import com.obsavia.loreal.PersoLips.utils.setDevicePairingDone

/**
 * Implements the callbacks of every pairing fragment, the BLE pairing layer and the cartridge
 * manager dialog, so all of those report back here and never to each other.
 */
class DevicePairingActivity : BaseActivity(),
    DevicePairingIntroductionFragment.Callback,
    DevicePairingIntroductionSecondFragment.Callback,
    DevicePairingFragment.Callback,
    DevicePairingCompleteFragment.Callback,
    com.obsavia.loreal.PersoLips.interfaces.DevicePairingLayerCallback,
    CartridgeManagerDialog.Callback {

    /**
     * Set to true in startScanning and to false in stopScanning; nothing in this class reads it
     * back.
     */
    var wasScanningStarted = false
    /**
     * Obtained once in initializeBleManager during onCreate; every use is a safe call, so a
     * missing manager turns scan and save calls into no-ops.
     */
    private var bleManager: BleManager? = null
    /**
     * Always the first entry of devicesInPairingMode at the moment a new pairing device is added;
     * connectToTheDevice and checkDeviceConnectedAndStartScanning read it.
     */
    private var deviceToPair: BeamLipsDevice? = null
    /**
     * Assigned only in the handshake listener and cleared by startScanning and
     * disconnectToTheDevice; checkIfCurrentDevice compares against it, so device events are
     * ignored until a handshake has succeeded.
     */
    var deviceConnected: BeamLipsDevice? = null
    private var beamLipsController: BeamLipsController? = null
    var devicePairingFragment: DevicePairingFragment?=null
    override var stopScanningOnHandshakeCall = true
    private var isFromOnBoarding = false
    /**
     * Becomes true on the device-ready event and goes back to false on lid open, disconnect and
     * startScanning; checkForMismatch and checkAndSetBeginPrimingView return early while it is
     * false, so cartridge state is not acted on before the device has reported ready.
     */
    private var hasDeviceReadyBeenCalled = false
    /**
     * Read-only view of deviceConnected for callers outside the class.
     */
    val connectedDevice : BeamLipsDevice?
    get() {
        return deviceConnected
    }

    override var activitySupportsAutomaticConnection: Boolean = false
    override val fragmentContainerId: Int?
        get() = R.id.device_pairing_activity_fragment_container
    /**
     * Lazy, so one dialog instance is reused; onOpenCartridgeManagerClicked dismisses it before
     * showing it again.
     */
    private val cartridgeManagerDialog by lazy {
        CartridgeManagerDialog()
    }

    /**
     * Kept in the order devices were found, with no repeated deviceId; it is emptied whenever
     * scanning restarts or the device is disconnected on purpose.
     */
    private val devicesInPairingMode = mutableListOf<BeamLipsDevice>()
    /**
     * The branches are tried in order, and only the first match runs. A device equal to the
     * connected one is reconnected. A stored known device is dropped. A pairing-mode device not
     * yet listed is added. Any other device, such as a repeat sighting or a device not in pairing
     * mode, falls through with no effect.
     */
    override fun onBeamDeviceFound(device: BeamLipsDevice) {
        when {
            // Must come before the known-device check: a new device is added to KnownDevice at
            // handshake, so without this branch the connected device's own advertisements would be
            // dropped.
            deviceConnected?.deviceId == device.deviceId -> {
                Log.i("CommandExecutor", "deviceConnected?.deviceId == device.deviceId -> ${devicesInPairingMode.size}")
                commandExecutor.connectTo(device.deviceId)
            }
            // Skips devices paired earlier, so only unpaired devices are offered in the scanned
            // list.
            KnownDevice.checkIfDeviceExists(device.deviceId) -> {
                return
            }
            devicesInPairingMode.firstOrNull { it.deviceId == device.deviceId } == null -> {
                // A device that is not advertising pairing is not stored, so it can still be added
                // on a later sighting once it enters pairing mode.
                if(device.pairing) {
                    devicesInPairingMode.add(device)
                    // The first device found stays the candidate: if device A is found and then
                    // device B, deviceToPair remains A.
                    deviceToPair = devicesInPairingMode[0]
                    Log.i("CommandExecutor", "listOfDeviceFound size -> ${devicesInPairingMode.size}")
                    Log.i("CommandExecutor", "deviceToPair = listOfDeviceFound[0] -> ${deviceToPair?.deviceId?.toHexDeviceId()}")
                    // The scanned-device view is refreshed only while nothing is connected, so a
                    // device found after the handshake does not replace the current screen.
                    if (deviceConnected == null) {
                        Log.i("CommandExecutor", "onBeamDeviceFound called when connectedDevice == null ${deviceToPair?.deviceId?.toHexDeviceId()}")
                        devicePairingFragment?.checkViewModeAndShowScannedBeamDeviceView(devicesInPairingMode)
                    }
                }
            }
        }

    }

    /**
     * Returns true only when KnownDevice has a device for auto-connect and its id is either among
     * the pairing-mode devices found in this scan or in the BleManager known ids.
     */
    override fun isKnownDeviceAvailableToConnect() :Boolean {
        val lastConnectedDevice = KnownDevice.isAnyDeviceIsAvailableForAutoConnect()
        val isLastConnectedDeviceIsPresentInDeviceInParingModeList = devicesInPairingMode.any{ it.deviceId == lastConnectedDevice?.id }
        // The comparison with true turns a null bleManager or null knownIds into false.
        val isLastConnectedDeviceIdPresetInBleKnownIds = bleManager?.knownIds?.any{ it == lastConnectedDevice?.id} == true
        Log.e("CommandExecutor","in isKnownDeviceAvailableToConnect lastConnectedDevice -> $lastConnectedDevice")
        Log.e("CommandExecutor","isLastConnectedDeviceIsPresentInDeviceInParingModeList -> $isLastConnectedDeviceIsPresentInDeviceInParingModeList")
        Log.e("CommandExecutor","isLastConnectedDeviceIdPresetInBleKnownIds -> $isLastConnectedDeviceIdPresetInBleKnownIds")

        // The explicit null check matters: without it, a null lastConnectedDevice would still give
        // false in both list checks, but the intent of requiring a stored device is carried only
        // by this condition.
        return lastConnectedDevice!= null && (isLastConnectedDeviceIsPresentInDeviceInParingModeList || isLastConnectedDeviceIdPresetInBleKnownIds)
    }


    /**
     * The BLE manager is reset before the UI is built, so any earlier scan is stopped and any
     * connected device is disconnected before the first fragment appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_pairing)
        initializeBleManager()
        beamLipsController= BeamLipsController.getInstance()
        intent?.let {
            isFromOnBoarding = it.getBooleanExtra(INTENT_IS_COMING_FROM_ON_BOARDING, false)
        }
        setupUI()
    }

    private fun setupUI() {
        // Defaults to true when the extra or the intent is absent, so the introduction screen is
        // the default entry.
        val isStartingWithIntroduction = intent?.getBooleanExtra(INTENT_IS_STARTING_WITH_INTRODUCTION, true) ?: true
        if (isStartingWithIntroduction) {
            showFragment(DevicePairingIntroductionFragment.getInstance())
        } else {
            // Only this branch assigns devicePairingFragment during startup. On the introduction
            // path it stays null until onPairingSplashNextClick, and every safe call on it does
            // nothing until then.
            val startWithTurnOnDeviceInstructionsView =
                    intent?.getBooleanExtra(EXTRA_START_WITH_TURN_ON, false) ?: false
            devicePairingFragment =
                    DevicePairingFragment.getInstance(startWithTurnOnDeviceInstructionsView)
            showFragment(devicePairingFragment!!)
        }
    }

    /**
     * Listeners are registered again on every start, and only then may the connection be ensured,
     * so events from that connection reach the current handlers.
     */
    override fun onStart() {
        super.onStart()
        setCommandExecutorListeners()
        checkDeviceConnectedAndStartScanning()
    }

    private fun setCommandExecutorListeners() {

        // The four cartridge listeners share one pattern: ignore other devices, set
        // PRIMING_REQUIRED, store the tube number plus one (tube 0 is recorded as 1), and flag the
        // matching tubeStatusList entry by its unshifted tubeId.
        commandExecutor.onCartridgePrimingRequiredListener = { deviceId, tubeId ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.PRIMING_REQUIRED)
                primingFlushingRequiredTubes.add(tubeId + 1)
                addPrimingDataForTube(tubeId, PrimingType.EXTRA_PRIMING)
            }

        }

        // A flushing request is recorded as plain priming (ONLY_PRIMING) in the tube status.
        commandExecutor.onCartridgeFlushingRequiredListener = { deviceId, tubeId ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.PRIMING_REQUIRED)
                primingFlushingRequiredTubes.add(tubeId + 1)
                addPrimingDataForTube(tubeId, PrimingType.ONLY_PRIMING)
            }

        }

        commandExecutor.onCartridgeMaintenanceListener = { deviceId, tubeId ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.PRIMING_REQUIRED)
                primingFlushingRequiredTubes.add(tubeId + 1)
                addPrimingDataForTube(tubeId, PrimingType.MAINTENANCE_PRIMING)
            }
        }

        // Pending priming sets both the extra-priming flag and the pending flag on the tube, as
        // shown in addPrimingDataForTube.
        commandExecutor.onCartridgePrimingPendingListener = { deviceId, tubeId ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.PRIMING_REQUIRED)
                primingFlushingRequiredTubes.add(tubeId + 1)
                addPrimingDataForTube(tubeId, PrimingType.PRIMING_PENDING)
            }
        }
        commandExecutor.onCartridgeSetMismatch = { deviceId ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.CARTRIDGE_MISMATCH)
            }
        }
        // Runs on the UI thread because it touches the fragment and dialogs. The ready flag is set
        // before updateMismatchDialog, because checkForMismatch, which that method may call,
        // returns early while the flag is false.
        commandExecutor.onDeviceReady = { deviceId, includeOldCartridge ->
            if (checkIfCurrentDevice(deviceId)) {
                this@DevicePairingActivity.runOnUiThread {
                    devicePairingFragment?.deviceReady(deviceId)
                    hasDeviceReadyBeenCalled = true
                    updateMismatchDialog()
                    // The lambda passed here becomes the start-priming action, so priming runs
                    // through callForStartPriming and ends in showOrFinishDevicePairingComplete.
                    deviceIsReadyCalled(includeOldCartridge, false, commandExecutor) {
                        callForStartPriming()
                    }
                }
            }

        }
        // Missing and expired tubes are also stored one-based, with tube plus one.
        commandExecutor.onCartridgeMissingListener = { deviceId, tube ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.CARTRIDGE_MISSING)
                missingTubes.add(tube + 1)
            }
        }
        commandExecutor.onCartridgeExpiredListener = { deviceId, tube ->
            if (checkIfCurrentDevice(deviceId)) {
                setCartridgeState(CartridgeState.CARTRIDGE_EXPIRED)
                expiredTubes.add(tube + 1)
            }
        }

        // Opening the lid clears the ready flag, so priming and mismatch handling wait for the
        // next ready event. A visible mismatch dialog is told to stay open with a true flag, and
        // the fragment shows its disconnected view.
        commandExecutor.onLidOpenedListener = {  deviceId ->
            if (checkIfCurrentDevice(deviceId)) {
                hasDeviceReadyBeenCalled = false
                updateDataOnLidOpen()
                if(cartridgeMismatchDialog.isVisible) {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to true)
                }
                devicePairingFragment?.updateViewOnDisconnect(deviceId, false)
            }
        }

        // Battery updates are not filtered by device id, so the level of any reporting device is
        // shown.
        commandExecutor.onBatteryLevelListener = { _, level ,_ ->
            devicePairingFragment?.updateBatteryLevel(level)
        }

        commandExecutor.onDeviceNotFoundAndRetrying = {
            showPersoNotConnectedDialog()
        }

        commandExecutor.onDeviceNotReady = {
            showPersoNotReadyDialog()
        }

        // Before a handshake, deviceConnected is null and checkIfCurrentDevice is false, so a
        // failure while first connecting always ends in pairingFail; later failures of the paired
        // device restart scanning instead.
        commandExecutor.onDeviceConnectionFailedListener = { deviceId ->
            if (checkIfCurrentDevice(deviceId)) {
                restartDevicePairingConnection()
            } else {
                pairingFail()
            }
        }
        // A running countdown is cancelled and reported as a failed retry, cartridge state returns
        // to OK. A purposeful disconnect consumes its flag and stops there. Otherwise the paired
        // device restarts scanning and resets the view, while any other device, including one
        // disconnected before a handshake, shows the pairing failure dialog.
        commandExecutor.onDeviceDisconnectedListener = disconnected@{ deviceId ->
            if(countDownTimer != null) {
                countDownTimer?.cancel()
                handleFailedConnectionRetry(deviceId,false)
            }
            cartridgeState = CartridgeState.OK
            Log.e(
                "CommandExecutor",
                "in onDeviceDisconnectedListener isDeviceDisconnectedManually -> ${AppLevelData.isDeviceDisconnectionCalledPurposely}"
            )
            if(AppLevelData.isDeviceDisconnectionCalledPurposely) {
                AppLevelData.isDeviceDisconnectionCalledPurposely = false
                return@disconnected
            }
            if (checkIfCurrentDevice(deviceId)) {
                restartDevicePairingConnection()
                hasDeviceReadyBeenCalled = false
                runOnUiThread {
                    devicePairingFragment?.updateViewOnDisconnect(deviceId, false)
                    clearLists()
                    checkForShowPrimingFail()
                }

            }else {
                pairingFail()
            }
        }

        // Only handshake errors from a device other than the paired one end the pairing; errors
        // from the paired device are only logged.
        commandExecutor.onHandShakeErrorListener = { deviceId ->
            Log.e("CommandExecutor", "in onHandShakeErrorListener DevicePairingActivity -> ${deviceId.toHexDeviceId()}")
            if (!checkIfCurrentDevice(deviceId)) {
                Log.e("CommandExecutor", "in onHandShakeErrorListener DevicePairingActivity -> ${deviceId.toHexDeviceId()}")
                pairingFail()
            }
        }

        // This check uses commandExecutor's own current-device test, not the local
        // checkIfCurrentDevice, because deviceConnected is still null until the handshake.
        commandExecutor.onDeviceConnectedListener = { deviceId ->
            if(commandExecutor.checkIfCurrentDevice(deviceId)) {
                Log.e("CommandExecutor", "onDeviceConnectedListener DevicePairingActivity -> AppLevelData.isAppBackgrounded -> ${AppLevelData.isAppBackgrounded}")
                // A connection that completes while the app is backgrounded is dropped at once
                // instead of starting the countdown.
                if(AppLevelData.isAppBackgrounded) {
                    commandExecutor.disconnectCurrentDevice(deviceId)
                }else
                runOnUiThread {
                    if(countDownTimer !=null)
                        countDownTimer = null
                    setCountDownTimer()
                }
            }
        }
        // No device filter here: whichever device completes a handshake becomes deviceConnected
        // and is saved through bleManager.
        commandExecutor.onHandShakedListener = { deviceId,_,_,_,_ ->
            runOnUiThread {
                val device = BeamLipsController.getInstance().getDevice(deviceId)
                deviceConnected = device
                Log.e("CommandExecutor", "bleManager in DevicePairingActivity -> $bleManager")
                bleManager?.saveDeviceToDB(device)
                // A device paired earlier is simply marked connected and the cartridge view is
                // shown at once. A new device is registered as known, replaces CurrentDevice and
                // marks pairing done, and the cartridge view follows after a 2000 ms delay.
                if (KnownDevice.checkIfDeviceExists(deviceId)) {
                    Log.e(
                        "CommandExecutor",
                        "device checkIfCurrentDevice true -> ${deviceConnected?.deviceId?.toHexDeviceId()}"
                    )
                    KnownDevice.getKnownDevice(deviceId)?.connect()
                    devicePairingFragment?.setupCartridgeView()
                } else {
                    // The pairing event is sent 5000 ms later through Do.after, with the device id
                    // in hex form.
                    Do.after(5000) {
                        createEvent(false, "devicePairing", device.deviceId.toHexDeviceId())
                    }
                    Log.e(
                        "CommandExecutor",
                        "New device onDeviceSuccessfullyConnected -> ${deviceConnected?.deviceId?.toHexDeviceId()}"
                    )
                    KnownDevice.addDevice(device.deviceId)
                    // CurrentDevice is cleared before the add, so only the newly paired device is
                    // stored as current.
                    CurrentDevice.clear()
                    CurrentDevice.addDevice(device)
                    Log.e(
                        "CommandExecutor",
                        "calling savetoDB for beamLipsDevice -> DevicePairingActivity ${deviceConnected}"
                    )
                    setDevicePairingDone(true)
                    Do.after(2000){     devicePairingFragment?.setupCartridgeView()}

                }
                // Passing true keeps this activity attached as the layer callback, unlike
                // pairingFail, which passes false and detaches it.
                stopScanning(true)

            }
        }
        // Motor stalls are collected one-based for any device, with no current-device check.
        commandExecutor.onMotorIssueListener = { deviceId, tubeId, message, allTubes ->
            motorStallTubes.add(tubeId + 1)
        }
        commandExecutor.onDeviceInformationUpdatedListener = { deviceId ->

        }

        commandExecutor.onScanStopListener = {

        }

        commandExecutor.onTravelEvent = { deviceId ->
            if (commandExecutor.checkIfCurrentDevice(deviceId))
                onTravelModeEnabled()
        }
    }

    /**
     * Ensures a connection when a device is already paired, when the turn-on screen is showing, or
     * when the fetch screen is showing with no candidate yet. For example, on DEVICE_FETCH with
     * deviceToPair set, nothing is called and connecting is left to connectToTheDevice. With no
     * fragment, the view mode is null and only the deviceConnected test can pass.
     */
    private fun checkDeviceConnectedAndStartScanning() {
        Log.e("CommandExecutor","currentViewType() -> ${currentViewType()}")
        if (deviceConnected != null || currentViewType() == DevicePairingFragment.ViewMode.TURN_ON_DEVICE || (currentViewType() == DevicePairingFragment.ViewMode.DEVICE_FETCH && deviceToPair == null)) {
            Log.e("CommandExecutor","DevicePairingActivity ensureBeamDeviceConnection called")
            commandExecutor.ensureBeamDeviceConnection()
        }
    }


    /**
     * Scanning is not restarted while AppLevelData reports a connection in progress, so a connect
     * attempt is not overlapped by a new scan cycle.
     */
    private fun restartDevicePairingConnection() {
        Log.e("CommandExecutor","DevicePairingActivity 368: AppLevelData.isDeviceConnecting -> ${AppLevelData.isDeviceConnecting}")
        if (!AppLevelData.isDeviceConnecting) {
            Log.e("CommandExecutor","DevicePairingActivity restartScanningForStartConnection calling")
                commandExecutor.restartScanningForStartConnection()
        }
    }


    /**
     * Stops scanning and detaches the layer callback, then shows a failure dialog on the UI
     * thread. Closing it resets the fragment to device fetching and calls
     * onShowDeviceLoaderAndScan, which disconnects first and then scans again.
     */
    private fun pairingFail() {
        stopScanning(fromHandShake = false)
        runOnUiThread {
            val sb =
                mutableListOf(getString(R.string.Onboarding_Device_Pairing_Failure_text))
            val title = getString(R.string.Alert_Priming_CTA2_title)
            val errorDialog =
                ErrorDialog.getInstance(errorBag = sb, title = title,
                    callback = object : ErrorDialog.Callback {
                        override fun onClosePressed() {
                            closeDialog()
                            devicePairingFragment?.resetAllForDeviceFetching()
                            onShowDeviceLoaderAndScan()
                        }
                    })
            // Not cancelable, so the close button, and the rescan it triggers, is the only way out
            // of the dialog.
            errorDialog.isCancelable = false
            openDialog(errorDialog)

        }
    }

    /**
     * Does nothing when no tubeStatusList entry has this tubeId. Any match is marked as not
     * dispensed, and the priming type picks which flags to raise; the parameter holds a
     * PrimingType despite its name.
     */
    private fun addPrimingDataForTube(tubeId: Int, onlyPriming: PrimingType) {
        tubeStatusList.firstOrNull { it.tubeId == tubeId }?.apply {
            this.isDispensed = false
            when (onlyPriming) {
                PrimingType.ONLY_PRIMING -> {
                    isPrimingRequired = true
                }
                PrimingType.EXTRA_PRIMING -> {
                    isExtraPrimingRequired = true
                }
                PrimingType.MAINTENANCE_PRIMING -> {
                    isMaintenanceRequired = true
                }
                PrimingType.PRIMING_PENDING -> {
                    isExtraPrimingRequired = true
                    isCartridgePrimingPending = true
                }
                else -> {}
            }
        }
    }

    /**
     * Always false while nothing is connected, because a null device id never equals an Int.
     */
    private fun checkIfCurrentDevice(deviceId: Int) = deviceConnected?.deviceId == deviceId


    override fun onPairingSplashSkipClick() {
        onSkipClick()
    }

    override fun onPairingSplashBackClick() {
        popBackStack()
    }

    /**
     * Creates a new fragment and replaces the stored reference; adding it to the back stack lets
     * back return to the introduction.
     */
    override fun onPairingSplashNextClick() {
        devicePairingFragment =   DevicePairingFragment.getInstance()
        showFragment(devicePairingFragment!!, addToBackStack = true)
    }

    /**
     * During onboarding this goes to the home screen with the cartridge state. Otherwise it
     * returns RESULT_OK with an empty intent to the activity that started this one and finishes.
     */
    private fun onSkipClick() {
        if (isFromOnBoarding) {
            HomeActivity.startHomeWithCartridgeState(context = this )
        } else {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }


    }

    /**
     * Detaches this activity from the BleManager pairing callback that startScanning attached.
     */
    private fun stopUpdates() {
        bleManager?.devicePairingLayerCallback = null
    }

    override fun onPairingSplashPurchaseClick() {

    }


    override fun onPairingSplashStartNowClick() {
        showFragment(
            DevicePairingIntroductionSecondFragment.getInstance(),
            addToBackStack = true
        )
    }

    override fun onTurnOnBluetoothClick() {
        validateBluetoothRelatedAppPermissions()
    }
    /**
     * Acts only after the device-ready event, and only for a mismatch: any priming screen is
     * popped first, then the mismatch handling runs.
     */
    override fun checkForMismatch() {
        if(!hasDeviceReadyBeenCalled)
            return
        if (cartridgeState == CartridgeState.CARTRIDGE_MISMATCH) {
            popPrimingRequiredIfExist()
            onCartridgeMismatch()
        }
    }

    /**
     * If the mismatch dialog is visible, it is kept open for a mismatch or closed for any other
     * state. If it is not visible, a mismatch is checked only once the view mode is CARTRIDGE_LOAD
     * or later in enum order and the load video has ended.
     */
    private fun updateMismatchDialog() {
        val currentViewMode = currentViewType()
        if(cartridgeMismatchDialog.isVisible) {
            when (cartridgeState) {
                CartridgeState.CARTRIDGE_MISMATCH -> {
                    popPrimingRequiredIfExist()
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to false)
                }
                else -> {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false)
                }
            }
        } else if( (currentViewMode?.compareTo(DevicePairingFragment.ViewMode.CARTRIDGE_LOAD) ?: -1) >= 0 && devicePairingFragment?.isLoadCartridgeVideEnded() == true) {
            checkForMismatch()
        }

    }

    private fun currentViewType() = devicePairingFragment?.getCurrentViewMode()

    /**
     * Picks the next step from cartridgeState once the device is ready. A mismatch or missing
     * cartridge shows its handling. Priming needed shows the confirm-priming view when a device is
     * connected, and completion otherwise. Expired and OK both go to completion. Other states do
     * nothing.
     */
    override fun checkAndSetBeginPrimingView() {
        if (!hasDeviceReadyBeenCalled) {
            return
        }
        when (cartridgeState) {
            CartridgeState.CARTRIDGE_MISMATCH -> {
                popPrimingRequiredIfExist()
                onCartridgeMismatch()
            }
            CartridgeState.CARTRIDGE_MISSING -> {
                popPrimingRequiredIfExist()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false)
                onCartridgeMissing()
            }
            CartridgeState.PRIMING_REQUIRED -> {
                closeDialog()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false)
                if (deviceConnected != null) {
                    devicePairingFragment?.setUpConfirmPrimingView()
                } else {
                    showOrFinishDevicePairingComplete()
                }
            }
            CartridgeState.CARTRIDGE_EXPIRED , CartridgeState.OK -> {
                closeDialog()
                popPrimingRequiredIfExist()
                showOrFinishDevicePairingComplete()
            }
            else -> {

            }
        }
    }

    /**
     * Priming starts only after device and travel-mode validation pass, and it covers the tubes
     * collected in primingFlushingRequiredTubes; when it finishes, the flow completes or finishes.
     */
    override fun callForStartPriming() {
        validateDeviceAndTravelMode(onPrimingStartCallback =  {onPrimeNowClicked(primingFlushingRequiredTubes,true, isFromOnBoarding ) { showOrFinishDevicePairingComplete()} } )
    }

    /**
     * True redisplays the scanned-device view. False connects to deviceToPair after 2000 ms,
     * reading deviceToPair again when the delay ends; when no candidate exists, nothing is
     * scheduled.
     */
    override fun connectToTheDevice(toLastConnectedDevice:Boolean) {
        Log.e("CommandExecutor","toLastConnectedDevice -> $toLastConnectedDevice")
        if(toLastConnectedDevice)
            devicePairingFragment?.checkViewModeAndShowScannedBeamDeviceView()
        else
        deviceToPair?.let {
            Log.e(
                "CommandExecutor",
                "connect to calling from device pairing activity 446 - device Id - ${it.deviceId.toHexDeviceId()}"
            )
            Do.after(2000) {
                Log.e(
                    "CommandExecutor",
                    "connect to call after delay - device Id - ${deviceToPair?.deviceId?.toHexDeviceId()}"
                )
                commandExecutor.connectTo(deviceToPair?.deviceId!!)
            }
        }
    }

    /**
     * A null id is ignored; any other id is passed straight to commandExecutor.connectTo.
     */
    override fun connectToLastConnectedDevice(deviceId: Int?) {
        deviceId?.let {
           commandExecutor.connectTo(deviceId)
       }
    }

    /**
     * During onboarding this shows the completion fragment; otherwise the activity finishes and
     * returns to its caller.
     */
    fun showOrFinishDevicePairingComplete() {
        if (isFromOnBoarding) {
            showFragment(
                DevicePairingCompleteFragment.getInstance()
            )
        } else {
            finish()
        }
    }

    override fun onDeviceFetchBackNavClick() {
        hideLoader()
    }

    /**
     * Returns false, letting back proceed, when all Bluetooth permissions are granted. Otherwise
     * it switches the fragment to the ask-Bluetooth view and returns true to consume the back
     * press.
     */
    override fun onBackClickFromTurnOnDevice(): Boolean {
        if (isAllBluetoothPermissionsGranted())
            return false
        (supportFragmentManager.findFragmentByTag(DevicePairingFragment::class.java.name) as? DevicePairingFragment)?.setUpAskBluetooth(
            false
        )
        return true
    }

    override fun handleBackPress() {
        onBackPressed()
    }

    /**
     * Only at the root of the back stack during onboarding is the back press handed to
     * handleAppExit; in every other case it returns false.
     */
    override fun handleBackPressed(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (isFromOnBoarding) {
                return handleAppExit(this)
            }
        }
        return false
    }

    /**
     * Disconnecting first clears deviceConnected and the found-device list, so the fresh scan does
     * not reuse the old connection.
     */
    override fun onShowDeviceLoaderAndScan() {

        disconnectToTheDevice()
        startScanning()

    }


    /**
     * Resets the ready flag, connection and found list, attaches this activity to BleManager so
     * found devices reach onBeamDeviceFound, and then asks commandExecutor to restart scanning
     * unless a connection is in progress.
     */
    override fun startScanning() {
        hasDeviceReadyBeenCalled = false
        wasScanningStarted = true
        bleManager?.devicePairingLayerCallback = this
        deviceConnected = null
        devicesInPairingMode.clear()
        restartDevicePairingConnection()
    }


    /**
     * Both branches start the next activity as a first-time visit, and this activity finishes
     * either way.
     */
    override fun onPairingConfirmationShadeRecommendationClick() {
        if (!checkCameraPermission()) {
            startActivity(AskCameraPermissionActivity.getIntent(context = this, isFromDevicePairing = true))
        } else
            startActivity(
                ShadePickerAndDispenseActivity.getIntent(
                    context = this,
                    isFromDevicePairing = true
                )
            )
        finish()
    }

    /**
     * CLEAR_TASK with NEW_TASK makes the home screen the only activity in a new task, which also
     * removes this one without calling finish.
     */
    override fun onPairingConfirmationPrintClick() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showLoader() {
        this.findViewById<FrameLayout>(R.id.device_pairing_loader).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE, so the loader keeps its place in the layout.
     */
    override fun hideLoader() {
        this.findViewById<FrameLayout>(R.id.device_pairing_loader).visibility = View.INVISIBLE
    }

    /**
     * Stops any running scan, detaches the base-layer callback and disconnects a device that is
     * already connected. The disconnect is marked as on purpose, so the pairing flow starts with
     * no device.
     */
    private fun initializeBleManager() {
        this.bleManager =BleManager.getInstance(this)
        bleManager?.stopScan()
        bleManager?.baseLayerCallback = null
        if (commandExecutor.getBeamDeviceConnected() != null) {
            Log.e("CommandExecutor", "device disconnection call from device pairing activity when a device is connected.  553")
            commandExecutor.disconnectCurrentDevice(appLevelDisconnectStatus = true)
        }
    }

    /**
     * Only the location request code, when granted, continues the flow. The Bluetooth-access and
     * turn-on screens start a scan with a timer, while cartridge and priming screens only ensure
     * the connection; any other view mode does nothing.
     */
    override fun locationServiceGranted(requestCode: Int, granted: Boolean) {
        if (requestCode == REQUEST_LOCATION_CHECK && granted) {
            when (currentViewType()) {
                DevicePairingFragment.ViewMode.BLUETOOTH_ACCESS, DevicePairingFragment.ViewMode.TURN_ON_DEVICE -> {
                    onShowDeviceLoaderAndScan()
                    devicePairingFragment?.setDeviceFetchAndStartTimer()
                }

                DevicePairingFragment.ViewMode.CARTRIDGE_LOAD , DevicePairingFragment.ViewMode.CONFIRM_PRIMING , DevicePairingFragment.ViewMode.BEGIN_PRIMING  ->{
                    checkDeviceConnectedAndStartScanning()
                }
                else -> {}
            }
        } else {
            // Shown when location is refused or when the request code is not the location check.
            Toast.makeText(this, getString(R.string.Enable_Location_Message_Text), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bluetooth granted under its request code moves on to the location check; any other result
     * shows the Bluetooth-off message.
     */
    override fun bluetoothServiceGranted(requestCode: Int, granted: Boolean) {
        if (requestCode == BLUETOOTH_REQUEST_CODE && granted) {
            checkAndAskForLocationService()
        } else
            Toast.makeText(this, getString(R.string.Error_bluetooth_off_text), Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * Runs the chain in order: permissions, then Bluetooth, then location, then the action for the
     * current view mode. A refusal here ends the chain silently.
     */
    override fun permissionGranted(requestCode: Int, granted: Boolean) {
        if (requestCode == REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS && granted) {
            checkAndAskForLocationAndBluetooth()

        }

    }

    /**
     * fromHandShake true leaves the pairing layer callback attached; in both cases the BleManager
     * scan stops.
     */
    override fun stopScanning(fromHandShake: Boolean) {
        if(!fromHandShake) this.stopUpdates()
        wasScanningStarted = false
        bleManager?.stopScan()

    }

    /**
     * Disconnects on purpose through commandExecutor and clears the connection and found list;
     * deviceToPair is left as it is.
     */
    override fun disconnectToTheDevice() {
        Log.w("CommandExecutor", "disconnectToTheDevice in DeviceParing activity 619 line")
        commandExecutor.disconnectCurrentDevice(appLevelDisconnectStatus = true)
        deviceConnected = null
        devicesInPairingMode.clear()
    }


    /**
     * Detaches the pairing layer callback before the activity is destroyed.
     */
    override fun onDestroy() {
        stopUpdates()
        super.onDestroy()
    }

    /**
     * The current and connected devices are read only for logging; the action itself is the same
     * as skip.
     */
    override fun onCartridgeLoadSkipClicked() {
        Log.e("CommandExecutor"," onCartridgeLoadSkipClicked called")
        val currentDevice = CurrentDevice.getCurrentDevice()

        Log.e("CommandExecutor"," getCurrentDevice -> id -> ${currentDevice?.deviceId?.toHexDeviceId()}   connected -> ${currentDevice?.isConnected}")

        val connectedDevice = commandExecutor.getBeamDeviceConnected()
        Log.e("CommandExecutor"," connectedDevice getBeamDeviceConnected -> ${connectedDevice?.deviceId?.toHexDeviceId()}")
        onSkipClick()
    }

    override fun callToCloseActivity() {
        finish()
    }

    /**
     * Only the turn-on screen restarts scanning when Bluetooth comes back; other screens wait for
     * user action.
     */
    override fun onBluetoothTurnedOn() {
        Log.e("CommandExecutor","onBluetoothTurnedOn -> called in DevicePairingActivity")
        Log.e("CommandExecutor","onBluetoothTurnedOn -> called currentDeviceViewMode ${'$'}${currentViewType()}")
        when (currentViewType()) {
            DevicePairingFragment.ViewMode.TURN_ON_DEVICE -> {
                onShowDeviceLoaderAndScan()

            }
            else -> {}
        }
    }

    /**
     * Every handled screen stops commandExecutor scanning. The turn-on screen then asks for
     * Bluetooth, the fetch screen may fall back to Bluetooth access, and cartridge and priming
     * screens rerun the permission chain.
     */
    override fun onBluetoothTurnedOff() {
        Log.e("CommandExecutor","onBluetoothTurnedOff -> called in DevicePairingActivity")
        Log.e("CommandExecutor","onBluetoothTurnedOff -> called currentDeviceViewMode ${currentViewType()}")
        val currentViewMode = currentViewType()
        when (currentViewMode) {
            DevicePairingFragment.ViewMode.TURN_ON_DEVICE -> {
                commandExecutor.stopScanning()
                devicePairingFragment?.setUpAskBluetooth(false)
            }
            DevicePairingFragment.ViewMode.DEVICE_FETCH -> {
                commandExecutor.stopScanning()
                if(deviceToPair != null && AppLevelData.isDeviceConnecting) {
                    // a device is being connected; keep the current view
                } else {
                    // With no candidate, or no connection in progress, any dialog is closed and
                    // fetching is reset to the Bluetooth-access view.
                    closeDialog()
                    devicePairingFragment?.resetAllForDeviceFetching(DevicePairingFragment.ViewMode.BLUETOOTH_ACCESS)
                }
            }
            DevicePairingFragment.ViewMode.CARTRIDGE_LOAD , DevicePairingFragment.ViewMode.CONFIRM_PRIMING , DevicePairingFragment.ViewMode.BEGIN_PRIMING   -> {
                commandExecutor.stopScanning()
                validateBluetoothRelatedAppPermissions()
            }
            else -> {}
        }
    }

    /**
     * Any showing or added instance is dismissed first; if dismiss throws,
     * dismissAllowingStateLoss is used instead, and the same instance is then shown again with a
     * fixed tag.
     */
    override fun onOpenCartridgeManagerClicked() {
        if (cartridgeManagerDialog.isVisible || cartridgeManagerDialog.isAdded) {
            try {
                cartridgeManagerDialog.dismiss()
            } catch (ex:Exception) {
                cartridgeManagerDialog.dismissAllowingStateLoss()
            }
        }
        cartridgeManagerDialog.show(supportFragmentManager, "DIALOG CARTRIDGE MANAGER")

    }


    /**
     * The extra keys are private, so getIntent is the only way for other classes to build a
     * correctly filled intent.
     */
    companion object {
        private const val INTENT_IS_COMING_FROM_ON_BOARDING = "isComingFromOnBoarding"
        private const val INTENT_IS_STARTING_WITH_INTRODUCTION = "isStartingWithIntroduction"
        private const val EXTRA_START_WITH_TURN_ON = "extra_start_with_turn_on"
        private const val REQUEST_LOCATION_CHECK = 1101
        /**
         * isFromSignupFlow is stored under the onboarding key and later read into
         * isFromOnBoarding, which decides whether skip and completion go home or just finish.
         */
        fun getIntent(
            context: Context,
            isFromSignupFlow: Boolean,
            isStartingWithIntroduction : Boolean = true,
            startWithTurnOnDeviceInstruction: Boolean = false
        ) : Intent {
            val intent = Intent(context, DevicePairingActivity::class.java)
            intent.putExtra(INTENT_IS_COMING_FROM_ON_BOARDING, isFromSignupFlow)
            intent.putExtra(INTENT_IS_STARTING_WITH_INTRODUCTION, isStartingWithIntroduction)
            intent.putExtra(EXTRA_START_WITH_TURN_ON, startWithTurnOnDeviceInstruction)
            return intent
        }
    }

}
