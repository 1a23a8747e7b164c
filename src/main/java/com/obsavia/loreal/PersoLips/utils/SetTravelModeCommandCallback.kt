/*
 * When run, passes -1 and the stored mode to the executor's travel-mode listener, if one is set.
 */
package com.obsavia.loreal.PersoLips.utils

internal class SetTravelModeCommandCallback(private val executor: CommandExecutor, private val mode: Boolean) : () -> Unit {
    override fun invoke() {
        executor.onDeviceTravelModeListener?.invoke(-1, mode)
    }
}
