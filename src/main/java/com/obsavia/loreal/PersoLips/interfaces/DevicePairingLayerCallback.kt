/*
 * Pairing listener that receives each discovered device model as it is found.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.models.BeamLipsDevice

interface DevicePairingLayerCallback {

    fun onBeamDeviceFound(device: BeamLipsDevice)

}
