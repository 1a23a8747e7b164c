/*
 * Shows a screen that asks for camera access and handles the result in one of two modes, which the
 * caller picks through getIntent. When it comes from device pairing, it moves on to
 * ShadePickerAndDispenseActivity once the request completes, and Back sends the user to
 * HomeActivity. Otherwise it returns RESULT_OK to the activity that started it, but only when
 * access is granted. The request is started with REQUEST_CAMERA_ONLY_SCREEN and handled in
 * permissionGranted when that code comes back.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class AskCameraPermissionActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IS_FROM_DEVICE_PAIRING = "extra_is_for_device_pairing"

        /**
         * Start this screen through this method so the pairing flag is set; when the flag is
         * omitted it defaults to false, which means result-returning mode.
         */
        fun getIntent(
            context: Context,
            isFromDevicePairing: Boolean = false
        ): Intent {
            return Intent(
                context, AskCameraPermissionActivity::class.java
            ).apply {
                putExtra(EXTRA_IS_FROM_DEVICE_PAIRING, isFromDevicePairing)
            }
        }

        /**
         * The request code that permissionGranted matches; any other code gets only the super
         * call.
         */
        const val REQUEST_CAMERA_ONLY_SCREEN = 199
    }

    private var isFromDevicePairing: Boolean = false
    override var activitySupportsAutomaticConnection: Boolean = true

    override var stopScanningOnHandshakeCall: Boolean = true

    override val fragmentContainerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_camera_permission)

        // Falls back to false when the intent has no extras, for example when the screen is
        // started with a bare Intent.
        isFromDevicePairing = intent.extras?.getBoolean(EXTRA_IS_FROM_DEVICE_PAIRING, false) ?: false

        findViewById<TextView>(R.id.tv_allow_camera_access)?.setOnClickListener {
            // Taps within 600 ms of the previous accepted tap are dropped: a tap at 1000 after one
            // at 700 is 300 ms apart, so it returns early without updating lastClickTime.
            val currentClickTime = System.currentTimeMillis()
            if ((currentClickTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime

            validateAppCameraPermission(REQUEST_CAMERA_ONLY_SCREEN)
        }

        // The legal notice is shown only for the US region; LinkMovementMethod makes the links in
        // its text tappable.
        if (getSelectedRegion() == Region.UNITED_STATES) {
            findViewById<TextView>(R.id.tv_legal_notice_camera_US)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_legal_notice_camera_US)?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            findViewById<TextView>(R.id.tv_legal_notice_camera_US)?.visibility = View.GONE
        }

        findViewById<ImageView>(R.id.iv_back_activity_ask_camera)?.setOnClickListener {
            finish()
        }
    }

    override fun permissionGranted(requestCode: Int, isGranted: Boolean) {
        super.permissionGranted(requestCode, isGranted)
        if (requestCode == REQUEST_CAMERA_ONLY_SCREEN) {
            // In pairing mode the flow continues to the shade picker whether or not access was
            // granted, and this screen is removed from the back stack.
            if (isFromDevicePairing) {
                val intent = ShadePickerAndDispenseActivity.getIntent(this, true)
                startActivity(intent)
                finish()
            } else {
                // When access is denied, no result is set and the screen stays open so the user
                // can tap again.
                if (isGranted) {
                    val returnIntent = Intent()
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        }
    }

    /**
     * Returns true after sending the user to HomeActivity in pairing mode; otherwise returns
     * false.
     */
    override fun handleBackPressed(): Boolean {
        if (isFromDevicePairing) {
            startActivity(
                Intent(
                    this@AskCameraPermissionActivity, HomeActivity::class.java
                ).apply {
                    // NEW_TASK combined with CLEAR_TASK discards the current task, so HomeActivity
                    // becomes its only activity and Back cannot lead back into pairing.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            )
            return true
        }

        return false
    }
}
