/*
 * When run, passes -1 and false to the executor's travel-mode listener, if one is set.
 */
package com.obsavia.loreal.PersoLips.utils

internal class GetTravelModeCommandCallback(private val executor: CommandExecutor) : () -> Unit {
    override fun invoke() {
        executor.onDeviceTravelModeListener?.invoke(-1, false)
    }
}
