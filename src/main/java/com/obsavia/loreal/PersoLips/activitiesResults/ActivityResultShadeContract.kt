/*
 * Opens the camera-permission screen for a shade and, on success, returns that same shade as the
 * result.
 */
package com.obsavia.loreal.PersoLips.activitiesResults

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.obsavia.loreal.PersoLips.activities.AskCameraPermissionActivity
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

class ActivityResultShadeContract : ActivityResultContract<Shade, Shade>() {

    lateinit var shade: Shade

    override fun createIntent(context: Context, input: Shade): Intent {
        shade = input
        return AskCameraPermissionActivity.getIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Shade? {
        // Both a non-null intent and RESULT_OK are needed; the intent's extras are never read,
        // only the stored shade is returned.
        return if (intent != null && resultCode == Activity.RESULT_OK && ::shade.isInitialized) {
            shade
        } else {
            null
        }
    }
}
