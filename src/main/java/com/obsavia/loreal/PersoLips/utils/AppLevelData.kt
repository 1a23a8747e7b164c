/*
 * Keeps app-wide flags, counters and session ids in one singleton, so screens and connection code
 * read and write the same state. It also holds at most one device countdown timer.
 * setDeviceCountDown only creates a timer when none is stored, so starting a countdown with new
 * callbacks needs resetDeviceCountDownTimer first.
 */
package com.obsavia.loreal.PersoLips.utils

import android.os.CountDownTimer

object AppLevelData {

    var isAppBackgrounded: Boolean = false
    var isAppJustStarted: Boolean = true
    var isDeviceDisconnectionCalledPurposely: Boolean = false
    var isBluetoothPermissionsNotAvailableShown: Boolean = false
    var isDeviceConnecting: Boolean = false
    var isNoInternetDialogIsShown: Boolean = false
    var onAcPlugged: Boolean = false
    var isBatteryAlarmDialogShown: Boolean = false
    var deviceCountDownTimer: CountDownTimer? = null
    var primingFailedCount: Int = 0
    var manualConnectClicked: Boolean = false
    var sessionUID: String = ""
    var sessionId: String = ""
    var motorStallFailCount: Int = 0

    fun resetDeviceCountDownTimer() {
        deviceCountDownTimer?.cancel()
        deviceCountDownTimer = null
    }



    /**
     * The timer ticks every 1000 ms over 10100 ms, so onTick runs about ten times before onFinish.
     * The finished timer stays stored and blocks later countdowns until it is reset.
     */
    fun setDeviceCountDown(onTick : () -> Unit, onFinish : () -> Unit) {
        if (deviceCountDownTimer == null) {
            deviceCountDownTimer = object : CountDownTimer(10100, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    onTick()
                }

                override fun onFinish() {
                    onFinish()
                }
            }
            deviceCountDownTimer?.start()
        }
    }

}
