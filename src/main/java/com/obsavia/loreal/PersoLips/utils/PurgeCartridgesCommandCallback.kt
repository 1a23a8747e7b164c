/*
 * Turns a purge result code into a success or failure call on the executor's purge listener for
 * the given device.
 */
package com.obsavia.loreal.PersoLips.utils

internal class PurgeCartridgesCommandCallback(
    private val purgeResult: Int,
    private val executor: CommandExecutor,
    private val beamLipsDeviceId: Int
) : () -> Unit {
    override fun invoke() {
        // Positive means success and negative means failure; a result of 0 calls nothing.
        if (purgeResult > 0) executor.onPurgeStatusListener?.invoke(beamLipsDeviceId, true)
        else if (purgeResult < 0) executor.onPurgeStatusListener?.invoke(beamLipsDeviceId, false)
    }
}
