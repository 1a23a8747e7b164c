/*
 * Callback that passes three colors and their volumes to the fragment's startDispense, running the
 * call on the UI thread.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity

internal class StartDispenseAction(
    private val fragment: ShadeDispenseFragment,
    private val firstColor: Color,
    private val firstVolume: Float,
    private val secondColor: Color,
    private val secondVolume: Float,
    private val thirdColor: Color,
    private val thirdVolume: Float
) : () -> Unit {
    override fun invoke() {
        // With no activity attached, the call is dropped and nothing starts.
        val activity: FragmentActivity = fragment.lifecycleActivity ?: return
        activity.runOnUiThread {
            // The last argument is true unless the screen was opened from dispense settings.
            fragment.startDispense(
                firstColor,
                firstVolume,
                secondColor,
                secondVolume,
                thirdColor,
                thirdVolume,
                !fragment.isFromDispenseSetting
            )
        }
    }
}
