/*
 * Builds a tracking snapshot of the current session and connected device. A fresh ProductTracking
 * always gets the session id. Only when a current device is stored are its machine id, versions
 * and status flags copied into the nested machine parameters. When the controller can also resolve
 * that device, its three cartridges are each turned into a RawMaterial in slot order. Without a
 * current device, only the session id is set and rawMaterials stays null.
 */
package com.obsavia.loreal.PersoLips.models

import com.obsavia.loreal.PersoLips.extensions.getCartridgeDate
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.DeviceBatteryLevel
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.getDeviceFirmwareVersion
import com.obsavia.loreal.PersoLips.utils.getDeviceSerialNumber
import com.obsavia.loreal.PersoLips.utils.getDispenseVolume
import com.obsavia.loreal.PersoLips.utils.getFirstTagId
import com.obsavia.loreal.PersoLips.utils.isCartridgeVolumeLow
import com.obsavia.loreal.PersoLips.utils.isDeviceBatteryLow

/**
 * Tracking data of a product: session, machine parameters and the raw materials of the current device.
 */
data class ProductTracking(
        var sessionId: String = "",
        var batchNumber: String = "",
        var finalProductId: String = "",
        var rawMaterials: MutableList<RawMaterial>? = null,
        var machineParameter: MachineParameter = MachineParameter(),
        var formula : Formula = Formula()
) {

    companion object {

        /**
         * Every call builds a new object from the stored state at that moment, so later device
         * changes do not alter an object already returned.
         */
        fun getProductTracking(): ProductTracking {
            val productTracking = ProductTracking()
            productTracking.sessionId = AppLevelData.sessionId

            val currentDevice = CurrentDevice.getCurrentDevice()

            if (currentDevice != null) {
                // A null deviceId gives an empty machine id instead of null.
                productTracking.machineParameter.machineId = currentDevice.deviceId?.toHexDeviceId().orEmpty()
                productTracking.machineParameter.versions.device = getDeviceSerialNumber()
                productTracking.machineParameter.versions.firmware = getDeviceFirmwareVersion()

                productTracking.machineParameter.parameters.travelModeActivated = currentDevice.travelMode
                // A missing battery level is sent as the string "0", so it cannot be told apart
                // from a real zero.
                productTracking.machineParameter.parameters.batteryLevel = DeviceBatteryLevel.getBatteryLevel()?.toString() ?: "0"
                productTracking.machineParameter.parameters.connectedToApp = currentDevice.isConnected
                productTracking.machineParameter.parameters.powerSupplyPlugged = currentDevice.onAc
                productTracking.machineParameter.parameters.lowBatteryAlert = isDeviceBatteryLow()
                productTracking.machineParameter.parameters.lowCartridgeVolumeAlert = isCartridgeVolumeLow()
                productTracking.machineParameter.parameters.deviceType = currentDevice.typeName
                productTracking.machineParameter.parameters.serialNumber = getDeviceSerialNumber()

                // A null count becomes -1, so a null count and any negative count both end up as
                // "0"; for example 7 gives "7" and null gives "0".
                val curDeviceLidCount: Int = currentDevice.lidOpenCount ?: -1
                productTracking.machineParameter.parameters.absoluteLidOpenCount = when {
                    curDeviceLidCount >= 0 -> curDeviceLidCount.toString()
                    else -> "0"
                }
                productTracking.machineParameter.parameters.dispenseVolumeSet = getDispenseVolume().toString()

                // -1 is used as the lookup id when deviceId is null; if the controller instance or
                // the returned device is null, rawMaterials stays null.
                val device = BeamLipsController.getInstance()?.getDevice(currentDevice.deviceId ?: -1)
                if (device != null) {
                    val catridge0 = device.cartridge0
                    val catridge1 = device.cartridge1
                    val catridge2 = device.cartridge2
                    // The list always has three entries in slot order 0, 1, 2, because
                    // updateRawMaterials also accepts a null cartridge.
                    productTracking.rawMaterials = mutableListOf(updateRawMaterials(catridge0),updateRawMaterials(catridge1),updateRawMaterials(catridge2))
                }
            }
            return productTracking
        }

        /**
         * With a null cartridge, the text fields become empty strings, but the quantity fields
         * call toString on a null value and hold the text "null".
         */
        private  fun updateRawMaterials(catridge: BeamLipsCartridge?): RawMaterial {
            return RawMaterial(
                    label = catridge?.formulaId.getLabel(),
                    rawMaterialId = catridge?.formulaId.orEmpty(),
                    type = "cartridge",
                    rawMaterialBatchNumber = catridge?.batchId.orEmpty(),
                    expirationDate = if(catridge != null && catridge.isOpened){
                        // An opened cartridge reports its end date as the expiration date.
                        catridge.endDate?.getCartridgeDate().orEmpty()
                    }
                    else {
                        // An unopened or null cartridge uses its expiry date instead, and any null
                        // in the chain gives "".
                        catridge?.expDate?.getCartridgeDate().orEmpty()
                    },
                    totalQuantity = catridge?.usableVolume.toString(),
                    remainingQuantity = catridge?.currentVolume.toString(),
                    firstUseDate = catridge?.openDate?.getCartridgeDate().orEmpty(),
                    rfidNo = getFirstTagId(),
                    latestUse = catridge?.latestUse?.getCartridgeDate().orEmpty())
        }
    }
}
