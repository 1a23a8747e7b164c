/*
 * Immutable value holding one device's identity, connection and readiness flags, battery and power
 * state, firmware and serial text, lid-open count and its cartridges.
 */
package com.obsavia.loreal.PersoLips.utils

data class Device(
    val deviceId: Int,
    val isConnected: Boolean,
    val isDeviceReady: Boolean,
    val battery: Int,
    val universeNameResId: Int?,
    val firmwareVersion: String,
    val travelMode: Boolean,
    val onAc: Boolean,
    val typeName: String,
    val serialNumber: String,
    val lidOpenCount: Int,
    val cartridges: List<Cartridges>
)
