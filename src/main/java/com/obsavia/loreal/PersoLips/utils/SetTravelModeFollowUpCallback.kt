/*
 * When run, makes the executor run its get-travel-mode command.
 */
package com.obsavia.loreal.PersoLips.utils

internal class SetTravelModeFollowUpCallback(private val executor: CommandExecutor) : () -> Unit {
    override fun invoke() {
        executor.executeGetTravelModeCommand()
    }
}
