/*
 * When run, reports a successful dispense to the executor's listener.
 */
package com.obsavia.loreal.PersoLips.utils

internal class DispenseCompletedCallback(private val executor: CommandExecutor): () -> Unit {
    override fun invoke() {
        // Throws NullPointerException if the executor's controller is null at call time.
        executor.onDispensingCompletedListener?.invoke(executor.controller!!.beamLipsDeviceId, true, null)
    }
}
