/*
 * Holds a mutable snapshot of device status: boolean alert and connection flags plus counts,
 * levels and identifiers kept as text.
 */
package com.obsavia.loreal.PersoLips.models

/**
 * Every field has a default, so an empty instance can be built first and filled in afterwards.
 */
data class MachineParameterParameters(
        var travelModeActivated: Boolean = false,
        var absoluteLidOpenCount: String = "",
        var batteryLevel: String = "",
        var connectedToApp: Boolean = false,
        var powerSupplyPlugged: Boolean = false,
        var lowBatteryAlert: Boolean = false,
        var lowCartridgeVolumeAlert: Boolean = false,
        var deviceType: String = "",
        var serialNumber: String = "",
        var totalBatteryCycle: String = "",
        var dispenseStatus: Boolean = false,
        var dispenseVolumeSet: String = ""
)
