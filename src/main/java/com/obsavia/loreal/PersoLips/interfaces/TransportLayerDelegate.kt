/*
 * Downward transport contract: send a raw frame to a device id, or disconnect that device.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface TransportLayerDelegate {

    fun send(frame: ByteArray, deviceId: Int)
    fun disconnectTo(deviceId: Int)
}
