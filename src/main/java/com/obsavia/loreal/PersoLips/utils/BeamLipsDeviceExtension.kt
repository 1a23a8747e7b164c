/*
 * Turns a connected device's three cartridge slots and its state into a Device snapshot for
 * display. The cartridge helpers supply each slot's name, color, percentage, status and expiry.
 * getCartridgesNotBeAbleToDispense separately reports which slots are flagged as unable to
 * dispense.
 */
package com.obsavia.loreal.PersoLips.utils

import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.extensions.getCurrentConnectedColorUniverse
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice

/**
 * Returns one-based slot numbers (tubeId + 1) only for cartridges whose canDispenseWith is exactly
 * false, and the set drops duplicate ids.
 */
fun BeamLipsDevice.getCartridgesNotBeAbleToDispense(): Set<Int> {
    val cd = hashSetOf<Int>()
        if (cartridge0.canDispenseWith == false) {
            cd.add(cartridge0.tubeId +1)
        }
        if (cartridge1.canDispenseWith == false) {
            cd.add(cartridge1.tubeId +1)
        }
        if (cartridge2.canDispenseWith == false) {
            cd.add(cartridge2.tubeId +1)
        }
    return cd
}

fun BeamLipsDevice.getDeviceInfo(): Device {
    val getCartridges = mutableListOf(
        this.cartridge0,
        this.cartridge1,
        this.cartridge2
    )

    val cartVolume0 = getCartridges[0].getCartridgeVolume()
    val cartVolume1 = getCartridges[1].getCartridgeVolume()
    val cartVolume2 = getCartridges[2].getCartridgeVolume()

    val cartColor0 = getCartridges[0].getColor()
    val cartColor1 = getCartridges[1].getColor()
    val cartColor2 = getCartridges[2].getColor()

    val cartName0 = getCartridges[0].getCartridgeName()
    val cartName1 = getCartridges[1].getCartridgeName()
    val cartName2 = getCartridges[2].getCartridgeName()

    val cartStatus0 = getCartridges[0].getStatus().name
    val cartStatus1 = getCartridges[1].getStatus().name
    val cartStatus2 = getCartridges[2].getStatus().name

    val cartExp0 = getCartridges[0].getExpiryDateText()
    val cartExp1 = getCartridges[1].getExpiryDateText()
    val cartExp2 = getCartridges[2].getExpiryDateText()


    // The entries keep slot order 0, 1, 2, so a list index matches the device slot.
    val getPreviousCartridges = mutableListOf(
        Cartridges(cartName0, cartColor0, cartVolume0, cartStatus0, cartExp0),
        Cartridges(cartName1, cartColor1, cartVolume1, cartStatus1, cartExp1),
        Cartridges(cartName2, cartColor2, cartVolume2, cartStatus2, cartExp2)
    )

    val colorUniverse: ColorUniverse? =
        PersoApp.appContext.getCurrentConnectedColorUniverse()

    // A result of -1 maps to null, and 0 falls back to the universe's textToShowResId, which is
    // also null when no universe is connected. Any other value is used as the arm color directly.
    val getColor =
        when (val colorPack =
            BeamLipsDevice.correctedColorUniverseName(
                colorUniverse?.universeString
            )) {
            -1         -> null
            0          -> {
                colorUniverse?.textToShowResId
            }

            else        -> {
                colorPack
            }
        }

    val firmwareVersion = getDeviceFirmwareVersion()
    val lidOpenCounts = getDeviceLidOpenCount()

    // The snapshot always reports the device as connected and ready, with an empty serialNumber.
    // The firmwareVersion and lidOpenCount values come from the device's own getters.
    val temp = Device(
        deviceId = this.deviceId,
        isConnected = true,
        isDeviceReady = true,
        battery = this.batteryLevel,
        universeNameResId = getColor,
        firmwareVersion = firmwareVersion,
        travelMode =  this.travelMode,
        onAc = this.onAC,
        typeName = this.typeName,
        serialNumber = "",
        lidOpenCount = lidOpenCounts,
        cartridges = getPreviousCartridges
    )

    temp.let {
        return temp
    }
}
