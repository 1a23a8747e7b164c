/*
 * Opens the camera-permission screen for a colour universe and, on success, returns that same
 * colour universe as the result.
 */
package com.obsavia.loreal.PersoLips.activitiesResults

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.obsavia.loreal.PersoLips.activities.AskCameraPermissionActivity
import com.obsavia.loreal.PersoLips.utils.ColorUniverse

class ActivityResultCUContract : ActivityResultContract<ColorUniverse, ColorUniverse>() {

    /**
     * Set by createIntent and read by parseResult; parseResult returns null when createIntent has
     * not run on this same instance.
     */
    lateinit var colorUniverse: ColorUniverse

    override fun createIntent(context: Context, input: ColorUniverse): Intent {
        colorUniverse = input
        return AskCameraPermissionActivity.getIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ColorUniverse? {
        return if (intent != null && resultCode == Activity.RESULT_OK && ::colorUniverse.isInitialized) {
            colorUniverse
        } else {
            null
        }
    }
}
