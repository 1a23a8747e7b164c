/*
 * Shared base for the app's screens. It listens for Bluetooth adapter on/off broadcasts and sends
 * them to overridable hooks, which drive scanning, permission checks and reconnection through
 * commandExecutor. Cartridge tag ids arriving as string telemetry are stored by chamber. The same
 * cartridgeMismatchDialog instance is shown, retitled or dismissed as mismatch states arrive. It
 * also opens user manual articles, the cartridge manager fragment, and device management or sign
 * up depending on sign-in state.
 */
package com.obsavia.loreal.PersoLips.bases

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.DeviceManagementActivity
import com.obsavia.loreal.PersoLips.activities.SignUpActivity
import com.obsavia.loreal.PersoLips.dialogs.ArticleDisplayDialog
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.removeAllSpaces
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.utils.setCartridgeVolumeLow
import com.obsavia.loreal.PersoLips.utils.setFirstTagId
import com.obsavia.loreal.PersoLips.utils.setSecondTagId
import com.obsavia.loreal.PersoLips.utils.setThirdTagId
import java.util.HashSet

/**
 * Subclasses get the fragment and dialog callbacks listed here, so every screen can react to
 * priming, cartridge manager and troubleshooting events in the same way.
 */
abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback,
        CartridgeManagerFragment.Callback, TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    // Forwards Bluetooth adapter on/off changes to the activity
    private val bluetoothStateChangeReceiver: BroadcastReceiver by lazy {
        // Because of lazy, this receiver is built on first access, so the object passed to
        // registerReceiver is always this single instance.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or a missing extra gives ERROR, which matches neither branch. The
                // turning-on and turning-off states are ignored too, so the hooks fire only on the
                // final on or off state.
                when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> onBluetoothTurnedOff()
                    BluetoothAdapter.STATE_ON -> onBluetoothTurnedOn()
                }
            }
        }
    }

    /**
     * The first value of the pair passed to onCartridgeMismatchStateChanged.
     */
    enum class DialogState {
        OPEN, CLOSED
    }

    // Observer for the cartridge chamber / color set mismatch state
    private fun onCartridgeMismatchStateChanged(pair: Pair<DialogState, Boolean>?) {
        // A null state is ignored, so the dialog stays exactly as it is.
        if (pair == null) return
        when (pair.first) {
            DialogState.OPEN -> {
                // Other dialogs are closed first, so the mismatch dialog is the only one in front.
                closeDialog()
                // The dialog is shown only when it is not already attached. Otherwise it is
                // updated in place: a second value of true gives the chamber-open title, and false
                // gives the color set mismatch title.
                if (!cartridgeMismatchDialog.isVisible && !cartridgeMismatchDialog.isAdded) {
                    cartridgeMismatchDialog.show(supportFragmentManager, "CARTRIDGE MISMATCH DIALOG")
                } else {
                    val title = if (pair.second) getString(R.string.Alert_Cartridge_Chamber_title, getString(R.string.Open_text))
                    else getString(R.string.Color_Set_Mismatch)
                    cartridgeMismatchDialog.setTitle(title)
                    cartridgeMismatchDialog.setupUI()
                }
            }
            // On close, the dialog is retitled with the cartridge set text, or an empty title when
            // there is no current device. It is then dismissed 4000 ms later.
            DialogState.CLOSED -> {
                val currentDevice = CurrentDevice.currentDevice
                cartridgeMismatchDialog
                        .setTitle(if (currentDevice != null) getCartridgeSetText(currentDevice) else "")
                        .setupUI()
                Do.after(4000L) {
                    // The isAdded check skips dismissing a dialog that was already removed during
                    // the delay.
                    if (cartridgeMismatchDialog.isAdded) cartridgeMismatchDialog.dismiss()
                }
            }
        }
    }

    /**
     * Both callbacks are optional. A null callback just skips that step, while the cartridge
     * volume flag handling still runs.
     */
    private fun checkAndValidateCartridgeState(
        onPrimingStartCallback: (() -> Unit)? = null,
        onCartridgeOkCallback: (() -> Unit)? = null
    ) {
        validateCartridgeStateAndProceed(
            onCartridgeOk = { onCartridgeOkCallback?.invoke() },
            onPrimingStart = {
                if (cartridgeFillVolumes.isNotEmpty()) {
                    showCartridgeFillLowDialog()
                    cartridgeFillVolumes.clear()
                    setCartridgeVolumeLow(true)
                }else{
                    setCartridgeVolumeLow(false)
                }
                onPrimingStartCallback?.invoke()
            }
        )
    }

    /**
     * Sections are searched in order and the first article whose heading equals articleResId is
     * shown. The return leaves the whole function because forEach is inline. If nothing matches,
     * nothing happens.
     */
    fun onTextClickToOpenUserManualDialog(articleResId: Int) {
        HelpAndSupportDataSeeder.userManuals.forEach {
            val article = it.articles.find { article -> article.heading == articleResId }
            if (article != null) {
                ArticleDisplayDialog.create(this, article, it.sectionTitle)
                return
            }
        }
    }

    fun onTextClickToOpenUserManual(articleResId: Int) {
        HelpAndSupportDataSeeder.userManuals.forEach {
            // Inside find, it is the article. At the next use, it refers to the enclosing section
            // again.
            val article = it.articles.find { it.heading == articleResId }
            if (article != null) {
                showFragment(UserManualAndTroubleshootDetailFragment.getInstance(article, it.sectionTitle), addToBackStack = true)
                return
            }
        }
    }

    /**
     * Only ACTION_STATE_CHANGED broadcasts reach the receiver.
     */
    private fun registerBluetoothStateChangeReceiver() {
        val actionStateChanged = BluetoothAdapter.ACTION_STATE_CHANGED

        val filterOn = IntentFilter(actionStateChanged)

        registerReceiver(bluetoothStateChangeReceiver, filterOn)
    }

    open fun onBluetoothTurnedOff() {
        Log.e("CommandExecutor", "onBluetoothTurnedOff -> called in BaseActivity")
        // Scanning stops first. Permissions are revalidated only when canEnsureConnection allows
        // it.
        commandExecutor.stopScanning()
        if (canEnsureConnection()) {
            validateBluetoothRelatedAppPermissions()
        }
    }

    open fun onBluetoothTurnedOn() {
        Log.e("CommandExecutor", "onBluetoothTurnedOn -> called in BaseActivity")
        // Connectivity is restarted only when every Bluetooth permission is granted.
        if (isAllBluetoothPermissionsGranted()) {
            checkAndStartBeamConnectivity()
        }
    }

    private fun receiveTelemetryEvents() {
        // Events are handled only for the current device. The keys map to chambers this way: C0 to
        // the first tag id, C1 to the second and C2 to the third. Empty values and null keys or
        // values are ignored.
        commandExecutor.setOnTelemetryStringListener { deviceId, _, key, value ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                if (value != null && key != null) {
                    when (key) {
                        "C1.TAGID" -> if (value.isNotEmpty()) { setSecondTagId(value.removeAllSpaces()) }
                        "C2.TAGID" -> if (value.isNotEmpty()) { setThirdTagId(value.removeAllSpaces()) }
                        "C0.TAGID" -> if (value.isNotEmpty()) { setFirstTagId(value.removeAllSpaces()) }
                    }
                }
            }
        }
        // The other telemetry types get no-op listeners, so they arrive and are dropped.
        commandExecutor.setOnTelemetryDateListener { _, _, _, _ -> }
        commandExecutor.setOnTelemetryFloatListener { _, _, _, _ -> }
        commandExecutor.setOnTelemetryIntListener { _, _, _, _ -> }
        commandExecutor.setOnTelemetryBoolListener { _, _, _, _ -> }
        commandExecutor.setOnTelemetryEventListener { _, _, _ -> }
    }

    /**
     * The dialog is built, shown and returned, so the caller can dismiss it later. The negative
     * label defaults to an empty string.
     */
    private fun showPermissionDialog(
            title: String,
            message: String,
            positiveString: String,
            negativeString: String = "",
            positiveOnClick: DialogInterface.OnClickListener,
            negativeOnClick: DialogInterface.OnClickListener
    ): AlertDialog {
        val builder = AlertDialog
                .Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveString, positiveOnClick)
                .setNegativeButton(negativeString, negativeOnClick)
        val permissionDialog = builder.create()
        permissionDialog.show()
        return permissionDialog
    }

    private fun setupUI() {
        // This keeps the display awake while the activity is in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
    }

    private fun hasActivityRemoved(): Boolean {
        return isFinishing
    }

    /**
     * The fragment manager is looked up by class-name tag. The fragment is shown only when no
     * instance is found, so repeated clicks do not stack duplicates.
     */
    override fun onOpenCartridgeManagerClicked() {
        val fragmentInBackStack = supportFragmentManager.findFragmentByTag(CartridgeManagerFragment::class.java.name)
        if(fragmentInBackStack !is CartridgeManagerFragment)
            showFragment(cartridgeManagerFragment, addToBackStack = true)
    }

    private fun openDeviceManager() {
        if (isSignInDone()) {
            startActivity(Intent(this, DeviceManagementActivity::class.java))
        } else {
            // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from sign up
            // cannot return to this screen.
            startActivity(Intent(this, SignUpActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }

    /**
     * A priming request goes straight to onPrimeNowClicked with the same tube set.
     */
    override fun onPrimingRequired(cartridgeTubes: HashSet<Int>) {
        onPrimeNowClicked(cartridgeTubes)
    }

    /**
     * These checks are true when at least one tube has the flag set. An empty tubeStatusList gives
     * false.
     */
    private fun checkForMaintenanceRequired() = tubeStatusList.any { it.isMaintenanceRequired }

    private fun checkForFlushingRequired() = tubeStatusList.any { it.isPrimingRequired }

    private fun checkForExtraPriming() = tubeStatusList.any { it.isExtraPrimingRequired }

}
