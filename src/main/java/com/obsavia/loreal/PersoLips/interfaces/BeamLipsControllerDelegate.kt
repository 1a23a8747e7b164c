/*
 * Listener contract through which a device controller reports per-device events: readiness,
 * battery state, cartridge states, connection changes, handshake results, telemetry samples and
 * dispensing. Every callback carries the integer device id, so one listener can follow several
 * devices at once, and the cartridge callbacks also carry the cartridge index. The contract itself
 * sets no order for these calls and no thread for them.
 */
package com.obsavia.loreal.PersoLips.interfaces

import android.graphics.Color
import com.obsavia.loreal.PersoLips.models.DeviceVendorInfo
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import java.util.Date

interface BeamLipsControllerDelegate {
    fun onDeviceReady(deviceId: Int, ok: Boolean)
    fun onBatteryLevel(deviceId: Int, percent: Int, isOnAC: Boolean)
    fun onBatteryAlarm(deviceId: Int, alarmType: Int)
    fun onScanStopped()
    /**
     * Each cartridge callback reports one state for the slot named by the cartridge index, so a
     * listener that tracks slots updates only that slot.
     */
    fun onCartridgeMissing(deviceId: Int, cartridge: Int)
    fun onCartridgeReadyToUse(deviceId: Int, cartridge: Int)
    fun onCartridgeNeedUpdate(deviceId: Int, cartridge: Int)
    fun onCartridgeLow(deviceId: Int, cartridge: Int)
    fun onCartridgeEmpty(deviceId: Int, cartridge: Int)
    fun onCartridgePrimingPending(deviceId: Int, cartridge: Int)
    fun onCartridgePrimingRequired(deviceId: Int, cartridge: Int)
    fun onCartridgeFlushingRequired(deviceId: Int, cartridge: Int)
    fun onCartridgeExpired(deviceId: Int, cartridge: Int)
    fun onCartridgeIncompatible(deviceId: Int, cartridge: Int)
    fun onTravelEvent(deviceId: Int)
    fun deviceNotAvailableInPairingMode(deviceId: Int)
    fun onCartridgeInvalid(deviceId: Int, cartridge: Int)
    fun onDeviceDispensingButton(deviceId: Int, pressed: Boolean)
    fun onDeviceBusy(deviceId: Int)
    fun onSetMismatch(deviceId: Int)
    fun onSmartCleaning(deviceId: Int)
    fun onLidOpened(deviceId: Int)
    /**
     * A motor fault is reported with the motor index, a numeric code and that code's text
     * description.
     */
    fun onMotorIssue(deviceId: Int, motorIndex: Int, motorCode: Int, motorCodeDescription: String?)
    fun onSkinCare(deviceId: Int)
    /**
     * Telemetry is split by value type: every sample has the time it was taken and a variable
     * name, while plain events carry only a name string.
     */
    fun onTelemetryEvent(deviceId: Int, date: Date?, event: String)
    fun onTelemetryInt(deviceId: Int, date: Date?, variable: String, value: Int)
    fun onTelemetryFloat(deviceId: Int, date: Date?, variable: String, value: Float)
    fun onTelemetryDate(deviceId: Int, date: Date?, variable: String, value: Date?)
    fun onTelemetryString(deviceId: Int, date: Date?, variable: String, value: String?)
    fun onTelemetryBool(deviceId: Int, date: Date?, variable: String, value: Boolean)
    fun onColorUniverse(deviceId: Int, colorUniverseHexString: String)
    /**
     * Connected, disconnected and a failed connection attempt are separate callbacks.
     */
    fun onDeviceConnected(deviceId: Int)
    fun onDeviceDisconnected(deviceId: Int)
    fun onDeviceConnectionFailed(deviceId: Int)
    fun onDeviceInformationUpdated(deviceId: Int)
    /**
     * The handshake result carries the firmware version, the offline-dispensing value and the lid
     * value as raw integers, plus a travel-mode flag.
     */
    fun onHandshaked(deviceId: Int, firmwareVersion: String?, dispensingOffline: Int, lidOpened: Int, travelMode: Boolean)
    fun onDeviceVendorInfo(deviceId: Int, deviceInfo: DeviceVendorInfo?)
    fun onHandshakingError(deviceId: Int)
    fun onDispensingCompleted(deviceId: Int, mainOperation: Boolean, ctx: BeamLipsDispensingContext?)
    fun onCartridgeMaintenance(deviceId: Int, cartridge: Int)
    /**
     * A dispense is reported as a recipe id plus three volume and color pairs: base, base tint and
     * secondary tint.
     */
    fun onDispensing(deviceId: Int, recipeId: String?, baseVolume: Float, baseColor: Color, baseTintVolume: Float, baseTintColor: Color, secTintVolume: Float, secTintColor: Color)
    fun onDeviceTravelMode(deviceId: Int, travelModeEnabled: Boolean)
    fun onLockProductionData(deviceId: Int)
    fun onDispensingBtnDisabled(deviceId: Int)
    fun onManualDispensingEvent(deviceId: Int)
}
