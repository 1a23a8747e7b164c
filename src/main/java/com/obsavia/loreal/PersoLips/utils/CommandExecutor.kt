/*
 * Connects the app's screens to the dispensing device controller. Commands go out through
 * BeamLipsController, and the controller's delegate callbacks come back here, where most are
 * logged and passed to nullable listener lambdas that screens assign. The companion getInstance
 * builds one shared instance and wires a loop: BleManager reports to the controller, the
 * controller reports to this object, and the controller sends through BleManager. It must run
 * before any method that dereferences controller with !!. Real commands first check location,
 * Bluetooth and a known device id; when IS_BEAM_CONNECTION_MOCKED is set, spoof lambdas fire
 * listeners after fixed delays instead. Connection state is shared through AppLevelData flags and
 * the CurrentDevice, KnownDevice and UsedBeamDevice records, which several callbacks update before
 * notifying listeners.
 */
package com.obsavia.loreal.PersoLips.utils

import android.content.Context
import android.graphics.Color
import android.util.Log
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getDeviceIdOfLast3Seconds
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.extensions.updateDeviceLastFoundTime
import com.obsavia.loreal.PersoLips.interfaces.BeamLipsControllerDelegate
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco
import com.obsavia.loreal.PersoLips.models.BeamLipsColorUniverse
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.BeamLipsPossibleSet
import com.obsavia.loreal.PersoLips.models.DeviceVendorInfo
import com.obsavia.loreal.PersoLips.models.createMotorIssueEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice
import java.util.Date

class CommandExecutor private constructor() :
    BeamLipsControllerDelegate {
    /**
     * Set by getInstance from BleManager.getInstance(context) and used for connect, disconnect and
     * scanning. Device commands go through controller instead.
     */
    private var bleManager: BleManager? = null
    /**
     * Assigned in getInstance and dereferenced with !! by most commands, so calling them before
     * getInstance throws. The code treats a beamLipsDeviceId of Int.MIN_VALUE as no attached
     * device; executeCommand and executeSyncControllerCommand test for it.
     */
    var controller: BeamLipsController? = null

    /**
     * Each listener below is a single slot: assigning one replaces the previous, and a null slot
     * drops the event. Most take the device id first, and the cartridge listeners also take the
     * tube index.
     */
    var onDeviceConnectionFailedListener: ((Int) -> Unit)? = null
    var onDeviceNotAvailableInPairingModeListener: ((Int) -> Unit)? = null
    var onDeviceDisconnectedListener: ((Int) -> Unit)? = null
    var onDeviceConnectedListener: ((Int) -> Unit)? = null
    var onCartridgePrimingRequiredListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeFlushingRequiredListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeExpiredListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeInvalidListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeMissingListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeNeedUpdateListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeReadyToUseListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeIncompatibleListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeLowListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeEmptyListener: ((deviceId: Int, tubeId: Int) -> Unit)? = null
    var onCartridgeSetMismatch: ((Int) -> Unit)? = null
    var onDeviceInformationUpdatedListener: ((Int) -> Unit)? = null
    var onDispensingListener: ((deviceId: Int, recipeId: String?, volume0:
    Float, color0: Color, volume1: Float, color1: Color, volume2: Float, color2: Color) -> Unit)? = null
    /**
     * Also fired by the spoof commands, with id -1 or the current id and a null context.
     */
    var onDispensingCompletedListener: ((deviceId: Int, completed: Boolean?, ctx:
    BeamLipsDispensingContext?) -> Unit)? = null
    var onHandShakedListener: ((deviceId: Int, fw: String?, dispensingOffline: Int, lidOpened: Int, travelMode: Boolean) -> Unit)? =
        null
    var onLidOpenedListener: ((deviceId: Int) -> Unit)? = null
    var onColorUniverseListener: ((deviceId: Int, colorUniverse: String?) -> Unit)? =
        null
    var onTravelEvent: ((deviceId: Int) -> Unit)? = null
    var onTelemetryEventListener: ((deviceId: Int, ts: Date?, name: String) -> Unit)? =
        null
    var onTelemetryBoolListener: ((deviceId: Int, ts: Date?, name: String, value: Boolean) -> Unit)? =
        null
    var onTelemetryIntListener: ((deviceId: Int, ts: Date?, name: String, value: Int) -> Unit)? =
        null
    var onTelemetryFloatListener: ((deviceId: Int, ts: Date?, name: String, value: Float) -> Unit)? =
        null
    var onTelemetryDateListener: ((deviceId: Int, ts: Date?, name: String, value: Date?) -> Unit)? =
        null
    var onTelemetryStringListener: ((deviceId: Int, ts: Date?, name: String, value: String?) -> Unit)? =
        null
    var onMotorIssueListener: ((deviceId: Int, motorType: Int, motorCause: Int, motorCauseToString: String?) -> Unit)? =
        null
    var onDeviceTravelModeListener: ((Int, Boolean) -> Unit)? = null
    var onLockProductionDataListener: ((Int) -> Unit)? = null
    var onBluetoothNotAvailableListener: (() -> Unit)? = null
    var onScanStopListener: (() -> Unit)? = null
    var onDeviceNotReady: (() -> Unit)? = null
    var onHandShakeErrorListener: ((Int) -> Unit)? = null
    var onDeviceVendorInfoListener: ((Int, DeviceVendorInfo?) -> Unit)? = null

    var onDeviceLocationNotAvailableListener: (() -> Unit)? = null
    var onCartridgeMaintenanceListener: ((Int, Int) -> Unit)? = null
    var onCartridgePrimingPendingListener: ((Int, Int) -> Unit)? = null
    var onDeviceReady: ((Int, Boolean) -> Unit)? = null
    var onDeviceNotFoundAndRetrying: (() -> Unit)? = null
    var onBatteryLevelListener: ((Int, Int, Boolean) -> Unit)? = null

    var onBatteryAlarmListener: ((deviceId: Int, threshold: Int) -> Unit)? = null

    /**
     * deviceId is the device that ran the command; isSuccess tells whether the controller's result
     * was positive (a negative one fails). Both are reported 2000 ms later.
     */
    var onPurgeStatusListener: ((deviceId: Int, isSuccess: Boolean) -> Unit)? = null
    var onSmartCleanStatusListener: ((deviceId: Int, isSuccess: Boolean) -> Unit)? = null


    /**
     * Returns null in mocked mode and when no device is attached, because both fallbacks passed
     * are null. Otherwise it returns whatever the controller holds for that id.
     */
    fun getDeviceById(deviceId: Int): BeamLipsDevice? {
        return executeSyncControllerCommand(null, null) {
            controller?.getDevice(deviceId)
        }
    }

    fun getBeamDeviceConnected(): UsedBeamDevice? {
        return controller?.beamLipsDevice
    }

    /**
     * A missing connection maps to -1, so passing -1 returns true when nothing is connected.
     */
    fun checkIfCurrentDevice(deviceId: Int): Boolean {
        val beamDeviceConnected = getBeamDeviceConnected()
        return (beamDeviceConnected?.deviceId ?: -1) == deviceId
    }

    /**
     * The checks run in order and stop at the first failure, so with neither location nor
     * Bluetooth only the location listener fires. Mocked mode reports ready with id -1 at once.
     */
    fun scanForBeamDevice() {
        if (IS_BEAM_CONNECTION_MOCKED) {
            onDeviceReady?.invoke(-1, true)

            return
        }
        if(!isLocationAvailable()) {
            onDeviceLocationNotAvailableListener?.invoke()
            return
        }
        if(!isBluetoothAvailable()) {
            onBluetoothNotAvailableListener?.invoke()
            return
        }
        // Throws if getInstance has not set the controller.
        this.controller!!.scanForBeamDevice()
    }

    /**
     * Scans for a device only when none is held, so a held connection is left as it is.
     */
    fun ensureBeamDeviceConnection() {
        if (getBeamDeviceConnected() == null) scanForBeamDevice()
    }

// BeamLipsController delegate methods

    override fun onBatteryLevel(deviceId: Int, level: Int, onAC: Boolean) {
        onBatteryLevelListener?.invoke(deviceId, level, onAC)
    }

    override fun onBatteryAlarm(deviceId: Int, threshold: Int) {
        onBatteryAlarmListener?.invoke(deviceId, threshold)
    }

    /**
     * Clears the connecting flag so that connectTo accepts a new attempt. %08X logs the id as
     * eight hex digits; for example, 255 becomes 000000FF.
     */
    override fun onDeviceConnectionFailed(deviceId: Int) {
        String.format("Connection failed with %08X", deviceId).also { Log.e(TAG, it) }
        AppLevelData.isDeviceConnecting = false
        onDeviceConnectionFailedListener?.invoke(deviceId)
    }

    override fun deviceNotAvailableInPairingMode(deviceId: Int) {
        String.format("deviceNotAvailableInPairingMode deviceId %08X", deviceId).also { Log.d(TAG, it) }
        onDeviceNotAvailableInPairingModeListener?.invoke(deviceId)
    }

    /**
     * Marks both the known-device record and the current record as disconnected before the
     * listener runs, so the listener sees that state.
     */
    override fun onDeviceDisconnected(deviceId: Int) {
        String.format("Disconnected to %08X", deviceId).also { Log.d(TAG, it) }
        AppLevelData.isDeviceConnecting = false
        val knownDevice = KnownDevice.getKnownDevice(deviceId)
        knownDevice?.disconnect()
        CurrentDevice.getCurrentDevice()?.disconnect()
        onDeviceDisconnectedListener?.invoke(deviceId)
    }

    /**
     * ensureBeamDevice runs first, so controller.beamLipsDevice matches this id when listeners
     * call getBeamDeviceConnected.
     */
    override fun onDeviceConnected(deviceId: Int) {
        String.format("Connected to %08X", deviceId).also { Log.d(TAG, it) }
        ensureBeamDevice(deviceId)
        onDeviceConnectedListener?.invoke(deviceId)
    }

    /**
     * Copies serial and model into deviceSerialNumber and deviceVersion, using "" for missing
     * fields. A null info keeps the previous values and still reaches the listener.
     */
    override fun onDeviceVendorInfo(deviceId: Int, deviceInfo: DeviceVendorInfo?) {
        Log.d(TAG, String.format("DeviceVendorInfo %08X\n\t%s", deviceId, deviceInfo.toString()))
        if (deviceInfo != null) {
            setDeviceSerialNumber(deviceInfo.serialNumber ?: "")
            setDeviceVersion(deviceInfo.modelNumber ?: "")
        }
        onDeviceVendorInfoListener?.invoke(deviceId, deviceInfo)
    }

    /**
     * This and the other cartridge callbacks share one shape: log the device id in hex and the
     * tube index, then forward both unchanged to the matching listener.
     */
    override fun onCartridgePrimingRequired(deviceId: Int, tubeId: Int) {
        String.format("Priming required for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgePrimingRequiredListener?.invoke(deviceId, tubeId)
    }

    override fun onCartridgeMaintenance(deviceId: Int, tubeId: Int) {
        String.format("onCartridgeMaintenance on deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeMaintenanceListener?.invoke(deviceId, tubeId)

    }


    override fun onCartridgePrimingPending(deviceId: Int, tubeId: Int) {
        String.format("onCartridgePrimingPending on deviceId %08X in tube %d",
            deviceId,
            tubeId).also { Log.d(TAG, it) }
        onCartridgePrimingPendingListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeFlushingRequired(deviceId: Int, tubeId: Int) {
        String.format("Flushing required for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeFlushingRequiredListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeExpired(deviceId: Int, tubeId: Int) {
        String.format("Cartridge expired for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeExpiredListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeInvalid(deviceId: Int, tubeId: Int) {
        String.format("Cartridge invalid for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeInvalidListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeMissing(deviceId: Int, tubeId: Int) {
        String.format("Cartridge missing for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeMissingListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeNeedUpdate(deviceId: Int, tubeId: Int) {
        String.format("Cartridge need update for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeNeedUpdateListener?.invoke(deviceId, tubeId)

    }


    override fun onCartridgeReadyToUse(deviceId: Int, tubeId: Int) {
        String.format("Cartridge ready to use for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeReadyToUseListener?.invoke(deviceId, tubeId)

    }

    /**
     * Refreshes the current device record, then asks the controller for vendor info, which comes
     * back through onDeviceVendorInfo. The ready listener is notified without waiting for that
     * reply.
     */
    override fun onDeviceReady(deviceId: Int, ok: Boolean) {
        ("onDeviceReady :- " + "Cartridge ready to use for deviceId " + deviceId + " in tube %" + ok).also {
            Log.d(TAG, it)
        }
        val currentDevice = CurrentDevice.getCurrentDevice()
        currentDevice?.updateProperties(deviceId)

        executeGetDeviceVendorInfoCommand(deviceId)
        onDeviceReady?.invoke(deviceId, ok)
    }


    override fun onCartridgeIncompatible(deviceId: Int, tubeId: Int) {
        String.format("Cartridge incompatible for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeIncompatibleListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeLow(deviceId: Int, tubeId: Int) {
        String.format("Cartridge low for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeLowListener?.invoke(deviceId, tubeId)

    }

    override fun onCartridgeEmpty(deviceId: Int, tubeId: Int) {
        String.format("Cartridge empty for deviceId %08X in tube %d", deviceId, tubeId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeEmptyListener?.invoke(deviceId, tubeId)
    }

    override fun onSetMismatch(deviceId: Int) {
        String.format("Cartridge Set Mismatch for deviceId %08X", deviceId).also {
            Log.d(TAG,
                it
            )
        }
        onCartridgeSetMismatch?.invoke(deviceId)
    }

    override fun onDeviceInformationUpdated(deviceId: Int) {
        String.format("Info updated about deviceId %08X", deviceId).also {
            Log.d(TAG,
                it
            )
        }
        // Refreshes the stored record before the listener runs, so the listener reads the updated
        // properties.
        CurrentDevice.getCurrentDevice()?.updateProperties(deviceId)
        onDeviceInformationUpdatedListener?.invoke(deviceId)
    }

    override fun onDispensing(
        deviceId: Int,
        recipeId: String?,
        volume0: Float,
        color0: Color,
        volume1: Float,
        color1: Color,
        volume2: Float,
        color2: Color
    ) {
        String.format("Dispensing on device %08X, recipe '%s' with vol0:%f vol1:%f vol2:%f",
            deviceId,
            recipeId,
            volume0, volume1, volume2).also { Log.d(TAG, it) }
        onDispensingListener?.invoke(deviceId, recipeId, volume0, color0, volume1, color1, volume2, color2)
    }

    override fun onDispensingCompleted(
        deviceId: Int,
        completed: Boolean,
        ctx: BeamLipsDispensingContext?
    ) {
        String.format("Dispensing %s on %08X", if (completed) "ok" else "failed", deviceId).also {
            Log.d(
                TAG,
                it
            )
        }
        // Marks the device ready again whether completed is true or false; onLidOpened is what
        // clears it.
        CurrentDevice.getCurrentDevice()?.updateDeviceReady(true)
        onDispensingCompletedListener?.invoke(deviceId, completed, ctx)
    }

    override fun onHandshaked(
        deviceId: Int,
        fw: String?,
        dispensingOffline: Int,
        lidOpened: Int,
        travelMode: Boolean
    ) {
        String.format("Handshaked on %08X %s %d %d %b",
            deviceId, fw, dispensingOffline, lidOpened, travelMode
        ).also { Log.d(TAG, it) }
        // A null firmware string keeps the previously stored version.
        if (fw != null)
            setDeviceFirmwareVersion(fw)

        // A handshake ends the connecting phase, so the flag is cleared here as well as on failure
        // and disconnect.
        AppLevelData.isDeviceConnecting = false
        setDeviceLidOpenCount(lidOpened)
        onHandShakedListener?.invoke(deviceId, fw, dispensingOffline, lidOpened, travelMode)
    }

    override fun onLidOpened(deviceId: Int) {
        String.format("Lid opened on %08X", deviceId).also { Log.d(TAG, it) }
        // Setting ready to false makes validateBeamConnectionAndProceed report onDeviceNotReady
        // until a dispense completion sets it back.
        CurrentDevice.getCurrentDevice()?.updateDeviceReady(false)
        onLidOpenedListener?.invoke(deviceId)
    }

    /**
     * Creates the device entry if needed, then writes the universe only when it differs ignoring
     * case. A repeat of the same string, even in other case, causes no write.
     */
    override fun onColorUniverse(deviceId: Int, setColor: String) {
        ensureBeamDevice(deviceId)
        // Not null here, because ensureBeamDevice assigns beamLipsDevice whenever it was null or
        // held another id.
        val beamDevice = controller!!.beamLipsDevice!!

        if (!beamDevice.colorUniverse.equals(setColor, true)) {
            beamDevice.colorUniverse = setColor
            UsedBeamDevice.saveOrUpdateToRealm(beamDevice)
        }
        onColorUniverseListener?.invoke(deviceId, setColor)
    }

    override fun onTravelEvent(deviceId: Int) {
        onTravelEvent?.invoke(deviceId)
    }

    /**
     * Each telemetry callback uses an expression body; the ?: Unit keeps the result Unit when no
     * listener is set.
     */
    override fun onTelemetryEvent(deviceId: Int, ts: Date?, name: String) =
        onTelemetryEventListener?.invoke(deviceId, ts, name) ?: Unit

    override fun onTelemetryBool(deviceId: Int, ts: Date?, name: String, value: Boolean) =
        onTelemetryBoolListener?.invoke(deviceId, ts, name, value) ?: Unit

    override fun onTelemetryInt(deviceId: Int, ts: Date?, name: String, value: Int) =
        onTelemetryIntListener?.invoke(deviceId, ts, name, value) ?: Unit

    override fun onTelemetryFloat(deviceId: Int, ts: Date?, name: String, value: Float) =
        onTelemetryFloatListener?.invoke(deviceId, ts, name, value) ?: Unit

    override fun onTelemetryDate(deviceId: Int, ts: Date?, name: String, value: Date?) =
        onTelemetryDateListener?.invoke(deviceId, ts, name, value) ?: Unit

    override fun onTelemetryString(deviceId: Int, ts: Date?, name: String, value: String?) =
        onTelemetryStringListener?.invoke(deviceId, ts, name, value) ?: Unit

    override fun onMotorIssue(deviceId: Int, tubeId: Int, code: Int, reason: String?) {
        String.format("onMotorIssue on deviceId %08X in tube %d with code %d",
            deviceId,
            tubeId,
            code).also { Log.d(TAG, it) }
        // Tubes 0 to 2 reach the listener and create an event numbered one higher, so tube 2 gives
        // 3. Any other index creates an event with the index unchanged and no listener call.
        when (tubeId) {
            0, 1, 2 -> {
                onMotorIssueListener?.invoke(deviceId, tubeId, code, reason)
                createMotorIssueEvent(tubeId + 1)
            }

            else -> {
                createMotorIssueEvent(tubeId)
            }
        }
    }

    /**
     * This callback and the four after it only log. They change no state and reach no listener,
     * and onSkinCare does nothing at all.
     */
    override fun onDispensingBtnDisabled(deviceId: Int) {
        String.format("onDispensingBtnDisabled on %08X", deviceId).also { Log.d(TAG, it) }
    }

    override fun onDeviceDispensingButton(deviceId: Int, state: Boolean) {
        String.format("onDeviceDispensingButton on %08X", deviceId).also { Log.d(TAG, it) }
    }

    override fun onManualDispensingEvent(deviceId: Int) {
        String.format("onManualDispensingEvent on %08X", deviceId).also { Log.d(TAG, it) }
    }


    override fun onDeviceBusy(deviceId: Int) {
        String.format("onDeviceBusy on %08X", deviceId).also { Log.d(TAG, it) }
    }


    override fun onSmartCleaning(deviceId: Int) {
        String.format("Smart cleaning on %08X", deviceId).also { Log.d(TAG, it) }
    }

    override fun onSkinCare(deviceId: Int) {
    }

    /**
     * Stores the mode on the current record before notifying, so the reply to
     * executeGetTravelModeCommand is both persisted and forwarded.
     */
    override fun onDeviceTravelMode(deviceId: Int, mode: Boolean) {
        String.format("Travel mode for device %08X = %b", deviceId, mode).also { Log.d(TAG, it) }
        CurrentDevice.getCurrentDevice()?.updateTravelMode(mode)
        onDeviceTravelModeListener?.invoke(deviceId, mode)
    }

    override fun onLockProductionData(deviceId: Int) {
        String.format("Production info are now locked %08X", deviceId).also {
            Log.d(
                TAG,
                it
            )
        }
        onLockProductionDataListener?.invoke(deviceId)
    }

    override fun onHandshakingError(deviceId: Int) {
        String.format("onHandshakingError on %08X", deviceId).also { Log.d(TAG, it) }
        //disconnect current job as device not connected properly
        disconnectCurrentDevice()
        onHandShakeErrorListener?.invoke(deviceId)
    }

    override fun onScanStopped() {
        onScanStopListener?.invoke()
    }

    /**
     * Returns early when the controller already holds an entry for this id. Otherwise it replaces
     * any entry, null or for another id, with a new record stamped with the current time and saves
     * it.
     */
    private fun ensureBeamDevice(deviceId: Int) {
        if (controller!!.beamLipsDevice != null && controller!!.beamLipsDeviceId == deviceId) return

        controller!!.beamLipsDevice = UsedBeamDevice(deviceId, null, Date())
        UsedBeamDevice.saveOrUpdateToRealm(controller!!.beamLipsDevice!!)
    }

    /**
     * The callback runs only when not mocked and a device id is set. Mocked mode returns
     * mockingReturnValue, and no device returns disconnectedReturnValue. For canDispense this
     * means true when mocked and false when disconnected.
     */
    private fun <X> executeSyncControllerCommand(
        mockingReturnValue: X,
        disconnectedReturnValue: X,
        callback: () -> X
    ): X {
        var result: X = mockingReturnValue
        if (!IS_BEAM_CONNECTION_MOCKED) {
            result =
                if (controller!!.beamLipsDeviceId == Int.MIN_VALUE) disconnectedReturnValue else callback()
        }

        return result
    }

    /**
     * Pairs the real action with its mocked one. Callers run spoofCommand themselves when
     * IS_BEAM_CONNECTION_MOCKED is set; otherwise they pass the pair to executeCommand, which only
     * runs beamCommand.
     */
    private data class Command(
        var beamCommand: () -> Unit,
        var spoofCommand: (() -> Unit)? = null
    )

    /**
     * Gate for real commands. Missing location, missing Bluetooth or no device each notify a
     * listener and drop the command instead of queuing it.
     */
    private fun executeCommand(command: Command) {
        if(!isLocationAvailable()) {
            onDeviceLocationNotAvailableListener?.invoke()
            return
        }
        if(!isBluetoothAvailable()) {
            onBluetoothNotAvailableListener?.invoke()
            return
        }

        /**
         * With no device id a scan starts and the caller is told it is retrying. The command
         * itself is lost and must be issued again after connecting.
         */
        if (controller!!.beamLipsDeviceId == Int.MIN_VALUE) {
            controller!!.scanForBeamDevice()
            onDeviceNotFoundAndRetrying?.invoke()
            return
        }
        command.beamCommand()
    }

    /**
     * The shade's hex string becomes a colour whose red, green and blue parts go to the
     * controller; a null hex throws before any check. The volume and quantity come from
     * getDispenseVolumeAndApplicationDose.
     */
    fun executeDispenseCommand(shade: Shade, volume: Float = getDispenseVolume()) {
        val (localDispenseVolume, localDispenseQuantity) = getDispenseVolumeAndApplicationDose(
            volume)
        val color = shade.shadeColorHex!!.toColor()
        val command = Command(
            beamCommand = {
                controller!!.dispenseFor(
                    controller!!.beamLipsDeviceId,
                    shade.colorUniverse ?: "",
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    localDispenseVolume,
                    localDispenseQuantity
                )
            },
            spoofCommand = {
                onDispensingListener?.invoke(
                    controller!!.beamLipsDeviceId,
                    null,
                    30.0f,
                    Color.valueOf(0.91764706f, 0.32941177f, 0.3372549f),
                    520.0f,
                    Color.valueOf(0.91764706f, 0.40784314f, 0.4509804f),
                    150.0f,
                    Color.valueOf(0.5294118f, 0.2784314f, 0.30588236f)
                )
                Do.after(2000) {
                    // Reads the id when the delay ends and falls back to -1 if the controller is
                    // gone.
                    onDispensingCompletedListener?.invoke(controller?.beamLipsDeviceId ?: -1, true, null)
                }
            }
        )

        // Mocked mode replays fixed dispensing values at once, then reports completion 2000 ms
        // later.
        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
            return
        }
        executeCommand(command)
    }

    /**
     * Maps the global dispenseQuantity setting to a (volume, quantity) pair. Settings 0, 2 and
     * unknown values give (volume, 1); 1 fixes the volume at 0.04 with quantity 1; 3 and 4 give
     * quantities 2 and 3. For example, setting 4 with volume 0.1 returns (0.1, 3).
     */
    private fun getDispenseVolumeAndApplicationDose(volume: Float = getDispenseVolume()): Pair<Float, Int> {
        var localDispenseVolume: Float = volume
        val localDispenseQuantity: Int = when (getDispenseQuantity()) {
            0 -> {
                localDispenseVolume = volume
                1
            }
            1 -> {
                localDispenseVolume = 0.04f
                1
            }
            2 -> {
                localDispenseVolume = volume
                1
            }
            3 -> {
                localDispenseVolume = volume
                2
            }
            4 -> {
                localDispenseVolume = volume
                3
            }
            else -> {
                localDispenseVolume = volume
                1
            }
        }
        return Pair(localDispenseVolume, localDispenseQuantity)
    }

    /**
     * The device id is captured before the call, so the listener gets that device's id 2000 ms
     * later, with success for a positive result and failure for a negative one.
     */
    fun executeSmartCleanCommand() {
        val command = Command(
            beamCommand = {
                val beamLipsDeviceId = controller!!.beamLipsDeviceId
                val smartCleanResult = controller!!.smartClean(beamLipsDeviceId)
                Log.e(TAG,"smartCleanResult: $smartCleanResult")
                Do.after(2000, SmartCleanCommandCallback(smartCleanResult, this, beamLipsDeviceId))
            },
            spoofCommand = {
                callOnDispensingCompletedListenerFailure()
            })

        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
        } else executeCommand(command)
    }

    /**
     * The controller's integer result is only logged and reaches no listener. Mocked mode fires
     * the completion listener after 3000 ms.
     */
    fun executeExtraPriming(deviceId: Int, tube0: Boolean, tube1: Boolean, tube2: Boolean) {
        val command = Command(beamCommand = {
            val success: Int = controller!!.extraPriming(deviceId,
                tube0,
                tube1,
                tube2
            )
            String.format("executeExtraPriming %08X, : %d", deviceId, success).also { Log.d(TAG, it) }
        }, spoofCommand = {
            callOnDispensingCompletedListenerFailure()
        })

        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
        } else executeCommand(command)
    }

    /**
     * Same flow as smart clean: the id is captured, the raw result is logged, and after 2000 ms
     * the purge listener gets that device's id with success or failure.
     */
    fun executePurgeCartridges() {
        val command = Command(beamCommand = {
            val beamLipsDeviceId = controller!!.beamLipsDeviceId
            val purgeResult: Int = controller!!.purgeCartridges(beamLipsDeviceId
            )
            String.format("executePurgeCartridges %08X, purgeResult: %d",
                beamLipsDeviceId,
                purgeResult).also { Log.d(TAG, it) }
            Do.after(2000, PurgeCartridgesCommandCallback(purgeResult, this, beamLipsDeviceId))

        },
            spoofCommand = {
                callOnDispensingCompletedListenerFailure()
            }
        )

        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
        } else executeCommand(command)
    }

    /**
     * Fires the completion listener 3000 ms later with id -1, completed true and no context.
     * Clean, priming and purge all use it as their spoof.
     */
    private fun callOnDispensingCompletedListenerFailure() {
        Do.after(3000) {
            onDispensingCompletedListener?.invoke(-1,
                true,
                null)
        }
    }

    /**
     * Throws when controller is unset.
     */
    fun fetchColorUniverses(): List<BeamLipsColorUniverse> =
        controller!!.colorUniverses

    /**
     * True only if the shade has both a hex colour and a universe, and that universe equals the
     * app context's current universe string exactly, including case.
     */
    fun checkUniverses(shade: Shade?): Boolean {
        return shade?.shadeColorHex != null && shade.colorUniverse != null &&
            shade.colorUniverse == PersoApp.appContext.getColorUniverse().universeString
    }

    /**
     * checkUniverses runs first, so the !! on the shade and its hex is only reached when both are
     * non-null.
     */
    fun canDispense(shade: Shade?): Boolean =
        executeSyncControllerCommand(true, false) {
            checkUniverses(shade) && controller?.canDispense(controller!!.beamLipsDeviceId,
                Color.valueOf(shade!!.shadeColorHex!!.toColor())) == true
        }

    /**
     * Mocked mode returns a fixed two-entry list. Otherwise a held device uses the lookup with its
     * id, no device uses the offline lookup, and a null controller gives null.
     */
    fun executeFindColorWheelsCommand(color: Color): List<BeamLipsPossibleSet>? {
        return if (IS_BEAM_CONNECTION_MOCKED) {
            listOf(BeamLipsPossibleSet("fuschia", true, 34),
                BeamLipsPossibleSet("nude", false, 45)
            )
        } else {
            var result: List<BeamLipsPossibleSet>? = null
            if (this.controller != null) {
                result = if (this.controller!!.beamLipsDevice != null)
                    this.controller!!.findColorWheels(this.controller!!.beamLipsDevice!!.deviceId, color)
                else
                    this.controller!!.findColorWheelsOffline(color)
            }
            result
        }
    }

    fun matchMyLook(colorUniverse: String, probes: List<Color>): List<BeamLipsColorReco> =
        controller!!.matchMyLook(colorUniverse, probes)

    /**
     * Returns the controller's integer status unchanged.
     */
    fun forgetDevice(deviceId: Int): Int {
        return controller!!.forgetMe(deviceId)
    }

    /**
     * disconnectCurrentDevice clears isDeviceConnecting, so the following connectTo is not blocked
     * by an earlier pending attempt. doNotRestartConnection becomes the purposeful-disconnect
     * flag.
     */
    fun disconnectThenConnectTo(deviceId: Int, doNotRestartConnection: Boolean = false) {
        disconnectCurrentDevice(appLevelDisconnectStatus = doNotRestartConnection)
        connectTo(deviceId)
    }

    /**
     * Skipped while a connection is in progress; failure, disconnect, handshake and
     * disconnectCurrentDevice all clear the flag.
     */
    fun connectTo(deviceId: Int) {
        if (!AppLevelData.isDeviceConnecting) {
            Log.e(TAG, "calling connectTo to BLE MANAGER with deviceID -> $deviceId")
            bleManager?.connectTo(deviceId)
        }
    }

    /**
     * True only if the id is in BleManager's deviceIdOfLast3Seconds; a null manager or null
     * collection gives false.
     */
    fun checkIsDeviceAvailableToConnect(deviceId: Int): Boolean {
        val idsAvailable = bleManager?.getDeviceIdOfLast3Seconds()
        Log.e(TAG, "idsAvailable -> $idsAvailable")
        return idsAvailable?.contains(deviceId) ?: return false
    }

    /**
     * The default id is read at call time from the held device, or -1 if none. With no held device
     * only the stored records are marked disconnected. With one, BleManager disconnects only when
     * the id matches it, and other ids are ignored.
     */
    fun disconnectCurrentDevice(deviceId: Int = controller?.beamLipsDevice?.deviceId ?: -1,appLevelDisconnectStatus: Boolean = false) {
        Log.e(TAG, "in disconnectCurrentDevice appLevelDisconnectStatus-> $appLevelDisconnectStatus")
        AppLevelData.isDeviceConnecting = false
        if (controller?.beamLipsDevice == null) {
            Log.w(TAG, "disconnectCurrentDevice in CommandExecutor -> beamLipsDevice is null")
            CurrentDevice.getCurrentDevice()?.disconnect()
            val knownDevice = KnownDevice.getKnownDevice(deviceId)
            knownDevice?.disconnect()
        } else if (controller?.beamLipsDevice != null) {
            if (deviceId == controller?.beamLipsDevice?.deviceId) {
                Log.w(TAG, "disconnectCurrentDevice in CommandExecutor -> beamLipsDevice is not null")
                Log.w(TAG,
                    "disconnectCurrentDevice in CommandExecutor -> device disconnecting ${controller?.beamLipsDevice?.deviceId?.toHexDeviceId()}")
                // Stores appLevelDisconnectStatus in shared state before the BLE disconnect is
                // requested.
                AppLevelData.isDeviceDisconnectionCalledPurposely = appLevelDisconnectStatus
                Log.e(TAG,"isDeviceDisconnectionCalledPurposely -> ${AppLevelData.isDeviceDisconnectionCalledPurposely}")
                bleManager?.disconnectTo(deviceId)
            }

        }

    }
    /**
     * With no held device, id 0 is passed; matchClosestColor and matchColorV2 do the same.
     */
    fun matchColor(c: Color, r: BeamLipsColorReco) =
    controller!!.matchColor(controller!!.beamLipsDevice?.deviceId ?: 0, c, r)

    fun matchClosestColor(c: Color, r: BeamLipsColorReco) =
    controller!!.matchClosestColor(controller!!.beamLipsDevice?.deviceId ?: 0, c, r)


    /**
     * After setting the mode it reads it back 2000 ms later, and the reply arrives through
     * onDeviceTravelMode, which persists it. A missing controller id is sent as -1. Mocked mode
     * echoes the requested mode with id -1.
     */
    fun executeSetTravelModeCommand(mode: Boolean) {
        val command = Command(beamCommand = {
            controller?.setTravelMode(controller?.beamLipsDeviceId ?: -1, mode)
            Do.after(2000) {
                executeGetTravelModeCommand()
            }

        }, spoofCommand = {
            Do.after(2000) {
                onDeviceTravelModeListener?.invoke(-1, mode)
            }
        })

        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
        } else executeCommand(command)
    }


    /**
     * Mocked mode reports false with id -1 after 2000 ms.
     */
    internal fun executeGetTravelModeCommand() {
        val command = Command(beamCommand = {
            controller?.getTravelMode(controller!!.beamLipsDeviceId)
        }, spoofCommand = {
            Do.after(2000) {
                onDeviceTravelModeListener?.invoke(-1, false)
            }
        })

        if (IS_BEAM_CONNECTION_MOCKED) {
            command.spoofCommand?.invoke()
        } else executeCommand(command)
    }

    /**
     * Called from onDeviceReady; the reply arrives as onDeviceVendorInfo.
     */
    private fun executeGetDeviceVendorInfoCommand(deviceId: Int) {
        controller?.getDeviceVendorInfo(deviceId)
    }

    fun executeSuspendCommand() {
        controller?.suspend()
    }

    fun executeResumeCommand() {
        controller?.resume()
    }

    /**
     * Runs only when no device is held: it clears BleManager's remembered connection state, then
     * starts a new scan.
     */
    fun restartScanningForStartConnection() {
        if (getBeamDeviceConnected() == null) {
            bleManager?.clearKnowGattAndDeviceConnected()
            bleManager?.startScan()
        }
    }

    /**
     * Compares stored known ids with recently seen ids. Known {1, 2} and seen {2} leave {1}, so it
     * returns true unless a connection is in progress. An empty known list always gives false.
     */
    fun checkIfScanningNeeded(): Boolean {
        val idsAvailable = BleManager.getInstance().getDeviceIdOfLast3Seconds()
        val idsKnown: MutableList<Int?> = ArrayList()
        for (knownDevice in KnownDevice.getAllKnownDevices()) {
            idsKnown.add(knownDevice.id)
        }
        // minus removes every element found in the seen collection, including repeats.
        val idsNotAvailableYet = idsKnown.toList().minus(idsAvailable)
        Log.e(TAG,"idsNotAvailableYet -> $idsNotAvailableYet")
        //if all idsKnown record items is present in idsAvailable then no need to scan too much
        return (idsNotAvailableYet.isNotEmpty() && !AppLevelData.isDeviceConnecting)

    }

    fun stopScanning() {
        bleManager?.stopScan()
    }

    fun getMedian(pixelList: List<Color>): Color = controller!!.getMedian(pixelList)

    fun matchColorV2(c: Color, r: BeamLipsColorReco, r2: BeamLipsColorReco) = controller!!.matchColorV2(controller!!.beamLipsDevice?.deviceId ?: 0, c, r, r2)

    fun updateDeviceFoundDate(id: Int) {
        bleManager?.updateDeviceLastFoundTime(id)
    }

    fun validateBeamConnectionAndProceed(callback: () -> Unit) {
        validateBeamConnectionAndProceed(callback, null)
    }

    /**
     * No held device fires both the retrying listener and onConnectionNotOk. A record that says
     * not ready fires only onDeviceNotReady. A missing record counts as ready, because the check
     * compares with false.
     */
    fun validateBeamConnectionAndProceed(callback: () -> Unit, onConnectionNotOk: (() -> Unit)? = null) {
        if (getBeamDeviceConnected() == null) {
            onDeviceNotFoundAndRetrying?.invoke()
            onConnectionNotOk?.invoke()
            return
        }
        if (CurrentDevice.getCurrentDevice()?.isDeviceReady == false) {
            onDeviceNotReady?.invoke()
            return
        }
        callback()
    }

    companion object {
        private const val TAG = "CommandExecutor"
        private var commandExecutor: CommandExecutor? = null

        /**
         * Every call, not only the first, reassigns bleManager and controller from the given
         * context and redoes the wiring on the one shared instance.
         */
        fun getInstance(context: Context): CommandExecutor {
            if (commandExecutor == null) {
                commandExecutor = CommandExecutor()
            }
            commandExecutor?.bleManager = BleManager.getInstance(context)
            commandExecutor?.controller = BeamLipsController.getInstance(
                commandExecutor!!,
                context
            )
            // These three assignments close the loop: the controller reports to this object and
            // sends through bleManager, and bleManager passes incoming data to the controller.
            commandExecutor?.controller?.delegate = commandExecutor!!
            commandExecutor?.controller?.transportLayerDelegate = commandExecutor!!.bleManager
            commandExecutor?.bleManager?.callback = commandExecutor!!.controller

            return commandExecutor!!
        }
    }
}
