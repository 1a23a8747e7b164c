/*
 * Upward contract from the transport layer: raw received frames, connection and scan state
 * changes, and device lookups.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice

interface TransportLayerCallbackDelegate {

    /**
     * Delivers one raw frame from the given device; decoding it is left to the implementer.
     */
    fun receive(deviceId: Int, frame: ByteArray)
    fun connectedTo(deviceId: Int)
    fun disconnectedFrom(deviceId: Int)
    fun onScanStopped()
    fun onConnectionFailed(deviceId: Int)
    fun onScanFailed()
    fun byeByeDevice(deviceId: Int)
    fun onScanning()
    fun getConnectedDevice(): UsedBeamDevice?
    fun onScanCompleted()
    /**
     * Returns a device model when the scanned frame and signal strength identify a supported
     * device, otherwise null.
     */
    fun isLOrealDevice(deviceFrame: ByteArray, rssi: Int): BeamLipsDevice?
    fun deviceNotAvailableInPairingMode(deviceId: Int)
}
