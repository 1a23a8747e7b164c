/*
 * Turns a smart-clean result code into a success or failure call on the executor's smart-clean
 * listener for the given device.
 */
package com.obsavia.loreal.PersoLips.utils

internal class SmartCleanCommandCallback(
    private val smartCleanResult: Int,
    private val executor: CommandExecutor,
    private val beamLipsDeviceId: Int
) : () -> Unit {
    override fun invoke() {
        // Positive means success and negative means failure; 0 leaves the listener uncalled.
        if (smartCleanResult > 0) executor.onSmartCleanStatusListener?.invoke(beamLipsDeviceId, true)
        else if(smartCleanResult < 0) executor.onSmartCleanStatusListener?.invoke(beamLipsDeviceId, false)
    }
}
