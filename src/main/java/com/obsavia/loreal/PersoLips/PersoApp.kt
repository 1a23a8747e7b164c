/*
 * Sets up the process-wide state the rest of the app reads: the dependency scope, an encrypted
 * Realm default configuration, the static appContext and the session fields in AppLevelData.
 * onCreate runs once per process and registers this class with ProcessLifecycleOwner, so
 * onAppForegrounded and onAppBackgrounded then run each time the app as a whole enters or leaves
 * the foreground. Those two callbacks drive the device connection through CommandExecutor and
 * manage the session id: onCreate creates the first id, the first foreground keeps it, and every
 * later foreground replaces it. Each of the three stages records an event through createEvent.
 */
package com.obsavia.loreal.PersoLips

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.Glide
import com.urbanairship.messagecenter.MessageCenter
import com.obsavia.loreal.PersoLips.common.application.module.toothpick.PersoLipsModule
import com.obsavia.loreal.PersoLips.common.data.network.NetworkModule
import com.obsavia.loreal.PersoLips.common.data.network.china.ChinaNetworkModule
import com.obsavia.loreal.PersoLips.common.data.network.otp.OtpNetworkModule
import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsNetworkModule
import com.obsavia.loreal.PersoLips.extensions.toShaHashString
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.getCurrentDateAndTime
import com.obsavia.loreal.PersoLips.utils.getDBKey
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.UUID
import toothpick.ktp.KTP
import toothpick.smoothie.module.SmoothieApplicationModule
import com.obsavia.loreal.PersoLips.utils.REALM_DB_LATEST_VERSION
import com.obsavia.loreal.PersoLips.utils.REALM_DB_NAME_APP

class PersoApp : Application(), LifecycleObserver {
    companion object {
        /**
         * Assigned in onCreate, so reading it before Application.onCreate has run throws
         * UninitializedPropertyAccessException; the private setter keeps writes inside this class.
         */
        lateinit var appContext: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()

        setupDi(this)

        // Forces the light theme for AppCompat components whatever the system dark-mode setting
        // is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        appContext = this
        // The first ON_START reaches this observer only after onCreate has finished, so the
        // session id set below already exists when onAppForegrounded first runs.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setupRealm()

        MessageCenter.shared().setOnShowMessageCenterListener {

            true
        }

        // sessionUID is renewed only on process start, while sessionId is also renewed on each
        // return to the foreground.
        AppLevelData.sessionUID= UUID.randomUUID().toString().toShaHashString()
        // isAppJustStarted stays true until the first onAppForegrounded clears it and keeps this
        // id instead of replacing it.
        if (AppLevelData.isAppJustStarted) {
            val sessionID = UUID.randomUUID()
            AppLevelData.sessionId =sessionID.toString()
        }
        AppLevelData.isBatteryAlarmDialogShown = false
        createEvent(true,"openingTheApp",getCurrentDateAndTime())


        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so a fresh install also takes this branch; after the write,
        // later launches skip it while the stored value equals 640.
        if (sharedPreferences.getInt("lastKnownAppVersion", 0) != 640) {
            /* App has been updated */
            sharedPreferences.edit().putInt("lastKnownAppVersion", 640).apply()

            /* Clear Glide disk cache */
            Thread() {
                // Glide does not allow clearDiskCache on the main thread, so it runs on a separate
                // thread.
                Glide.get(this@PersoApp).clearDiskCache()
            }.start()
        }
    }

    /**
     * Realm.init must come before the configuration is built; once it is set as the default, every
     * default Realm instance opens app_encrypted.realm with this key, and stored files below
     * schema version 6 are passed to RealmDBMigration.
     */
    private fun setupRealm() {
        Realm.init(this)

        val realmConfigBuilder: RealmConfiguration.Builder = RealmConfiguration.Builder()
        realmConfigBuilder.name(REALM_DB_NAME_APP)
        realmConfigBuilder.modules(Realm.getDefaultModule())
        realmConfigBuilder.encryptionKey(getDBKey())
        realmConfigBuilder.schemaVersion(REALM_DB_LATEST_VERSION)
        realmConfigBuilder.migration(RealmDBMigration())

        Realm.setDefaultConfiguration(realmConfigBuilder.build())
    }

    private fun setupDi(app: Application) {
        // Installs every module into the root scope and then injects this Application's own fields
        // from that scope.
        val appScope = KTP.openRootScope().installModules(
            SmoothieApplicationModule(app),
            PersoLipsModule(),
            NetworkModule(),
            PersoLipsNetworkModule(),
            OtpNetworkModule(),
            ChinaNetworkModule()
        )
        appScope.inject(this@PersoApp)
    }

    /**
     * When the app leaves the foreground, drops the current device link, stops scanning and sends
     * the suspend command, then resets the device countdown timer and logs endSession.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        AppLevelData.isAppBackgrounded = true
        val commandExecutor = CommandExecutor.getInstance(this)
        Log.e("CommandExecutor", "calling disconnectCurrentDevice() from onAppBackgrounded")
        commandExecutor.disconnectCurrentDevice()
        commandExecutor.stopScanning()
        commandExecutor.executeSuspendCommand()
        Log.e("CommandExecutor", "reset device count down timer")
        AppLevelData.resetDeviceCountDownTimer()
        createEvent(true,"endSession",getCurrentDateAndTime())

    }

    /**
     * Example: a launch runs onCreate, which sets id A, and the first ON_START keeps A; after the
     * user backgrounds the app and returns, ON_START sets a new id B. Clearing
     * isBluetoothPermissionsNotAvailableShown lets that notice be shown again in the new session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        AppLevelData.isAppBackgrounded = false
        if (!AppLevelData.isAppJustStarted) {
            val sessionID = UUID.randomUUID()
            AppLevelData.sessionId =sessionID.toString()
        } else {
            AppLevelData.isAppJustStarted = false
        }
        val commandExecutor = CommandExecutor.getInstance(this)
        commandExecutor.executeResumeCommand()
        AppLevelData.isBluetoothPermissionsNotAvailableShown = false
        createEvent(true,"sessionStart",getCurrentDateAndTime())
    }
}
