/*
 * Listener contract that is handed each device model as soon as discovery finds it.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.models.BeamLipsDevice

interface BaseLayerCallback {

    fun onDeviceFound(beamLipsDevice: BeamLipsDevice)
}
