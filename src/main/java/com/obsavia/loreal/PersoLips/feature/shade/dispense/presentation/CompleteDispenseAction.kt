/*
 * Callback that finishes a dispense on the UI thread, showing the motor stall error instead of
 * completing if any tube stalled.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import androidx.fragment.app.FragmentActivity
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext

internal class CompleteDispenseAction(
    private val fragment: ShadeDispenseFragment,
    private val deviceId: Int,
    private val completed: Boolean,
    private val dispensingContext: BeamLipsDispensingContext?
) : () -> Unit {
    override fun invoke() {
        // With no activity attached, neither the error nor the completion runs.
        val activity: FragmentActivity = fragment.lifecycleActivity ?: return
        activity.runOnUiThread {
            // For example, with one stalled tube the size is 1, so completeDispense is skipped.
            if (fragment.motorStallTubesWhileDispensing.size > 0) {
                fragment.showMotorStallError()
            } else {
                fragment.completeDispense(deviceId, completed, dispensingContext)
            }
        }
    }
}
