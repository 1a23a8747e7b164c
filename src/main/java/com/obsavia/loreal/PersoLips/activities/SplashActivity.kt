/*
 * Shows the splash layout, waits two seconds, then sends the user to the home, device-pairing or
 * sign-up screen, depending on the stored sign-in and pairing flags. Before that, onCreate fills
 * in a missing region for a signed-in user from the device country. If no usable region is found,
 * it signs the user out, so the later routing goes to sign-up.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Intent
import android.os.Bundle
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.extensions.getCountryIso
import com.obsavia.loreal.PersoLips.extensions.isDemandWareEnabled
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.clearTable
import com.obsavia.loreal.PersoLips.utils.deleteProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.isDevicePairingDone
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.utils.logOut
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import java.util.Timer
import java.util.TimerTask
import com.obsavia.loreal.PersoLips.utils.SPLASH_DURATION_MS

class SplashActivity : BaseActivity() {

    override var activitySupportsAutomaticConnection: Boolean = false
    override var fragmentContainerId: Int? = null
    override var stopScanningOnHandshakeCall = true

    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        // Signed-in user without a stored region: derive it from the device country or sign out
        if (getSelectedRegion() == null && isSignInDone()){
            val countryIso = getCountryIso()
            // Takes the first Region whose is02Name() equals the device countryIso. If none
            // matches, region is null and the else branch runs.
            val region = Region.values().firstOrNull{it.is02Name() == countryIso}
            if (region != null && !region.isDemandWareEnabled()){
                setSelectedRegion(region)
            } else {
                // Clearing isSignInDone here, before the timer fires, is what makes proceedToNext
                // choose SignUpActivity.
                setSignInDone(false)
                deleteProfilePictureUri()
                CommandExecutor.getInstance(this).disconnectCurrentDevice()
                CommandExecutor.getInstance(this).stopScanning()
                AppLevelData.isNoInternetDialogIsShown = false
                clearTable(UserInformation::class.java)
                logOut()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // setupTimer runs on every onStart, so each time the activity becomes visible it schedules
        // its own delayed proceedToNext.
        setupTimer()
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        super.onStop()
    }

    private fun setupTimer() {
        val timerTask = object : TimerTask() {
            override fun run() {
                proceedToNext()
            }
        }
        // The task runs once, 2000 ms after scheduling, on the Timer's own thread rather than the
        // main thread.
        timer?.cancel()
        timer = Timer().also { it.schedule(timerTask, SPLASH_DURATION_MS) }
    }

    /**
     * Signed in and paired goes to HomeActivity, signed in but unpaired goes to
     * DevicePairingActivity, and not signed in goes to SignUpActivity. NEW_TASK with CLEAR_TASK
     * drops this splash from the back stack.
     */
    private fun proceedToNext() {
        if (isSignInDone()) {
            if (isDevicePairingDone()) {
                Intent(this, HomeActivity::class.java).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(this)
                }
            } else {
                DevicePairingActivity.getIntent(this, true).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(this)
                }
            }
        } else {
            Intent(this, SignUpActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(this)
            }
        }
    }
}
