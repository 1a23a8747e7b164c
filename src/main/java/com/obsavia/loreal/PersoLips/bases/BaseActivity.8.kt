/*
 * Abstract activity base that gives each screen a shared way to show modal dialogs, react to
 * device-layer events and start the Bluetooth link to a known device. One general dialog is
 * tracked in a single field and replaced through showDialog. openDialog only posts a dialog to a
 * LiveData for later display. Three more LiveData fields hold dialogs that are managed separately,
 * each with its own close method. On every start the activity registers a Bluetooth state
 * receiver. If the subclass opts into automatic connection, it points the BLE manager's callback
 * at itself and then either starts connecting or asks for missing permissions, guarded by a flag
 * in AppLevelData.
 */
package com.obsavia.loreal.PersoLips.bases

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.extensions.checkBluetoothRelatedPermissionsStatus
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.isBluetoothAvailable

/**
 * Subclasses must answer getActivitySupportsAutomaticConnection. Most interface callbacks here
 * only close a dialog, so subclasses override the open ones to add navigation.
 */
abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    /**
     * Companion state is static, so every BaseActivity instance in the process reads the same tube
     * set and fill map.
     */
    companion object {
        /**
         * Tube indices passed to onPrimingRequired by the no-argument overload.
         */
        private val primingFlushingRequiredTubes = hashSetOf<Int>()
        /**
         * Maps a zero-based cartridge index to its fill volume; showCartridgeFillLowDialog reads
         * it.
         */
        private val cartridgeFillVolumes = hashMapOf<Int, Float>()
    }

    /**
     * Set lazily in initializeBleAndBaseLayerCallback; stays null until an automatic-connection
     * screen starts.
     */
    private var bleManager: BleManager? = null
    /**
     * The one general dialog shown through showDialog; closeDialog nulls it after dismissing it.
     */
    private var dialog: BaseDialog? = null
    /**
     * openDialog posts here instead of showing directly, so it can be called from any thread and
     * the dialog appears wherever this LiveData is observed.
     */
    private val dialogToOpenLiveData: MutableLiveData<BaseDialog?> = MutableLiveData()
    /**
     * Holds the device options dialog apart from the general dialog, so closing one leaves the
     * other open.
     */
    private val deviceOptionDialogLiveData: MutableLiveData<BaseDialog?> = MutableLiveData()
    /**
     * Dialog for connection issues, closed by closeIssueWithConnectionDialog.
     */
    private val issueWithConnectionDialogLiveData: MutableLiveData<BaseDialog?> =
        MutableLiveData()
    /**
     * Privacy policy dialog, closed by closePrivacyPolicyDialog and also when feedback is
     * submitted.
     */
    private val privacyPolicyDialogLiveData: MutableLiveData<BaseDialog?> = MutableLiveData()


    //    ================================================================================================
    //    START BASE LAYER CALLBACKS AND RELATED FUNCTIONS
    //    ================================================================================================

    protected abstract fun getActivitySupportsAutomaticConnection(): Boolean
    /**
     * The positive button closes the alert and then sends a command to turn travel mode off; the
     * negative button only closes the alert.
     */
    fun onTravelModeEnabled() {
        openDialog(
            GenericDialog.getInstance(
                title = getString(R.string.Alert_TravelModeOn_title),
                message = getString(R.string.Alert_TravelModeOn_message),
                positiveListener = {
                    closeDialog()
                    CommandExecutor.getInstance(this).executeSetTravelModeCommand(false)
                },
                positiveButtonTitle = getString(R.string.Disable_text),
                negativeListener = {
                    closeDialog()
                }, negativeButtonTitle = getString(R.string.Cancel_text)
            )
        )
    }

    /**
     * No-argument form that passes the shared companion tube set to the HashSet override.
     */
    private fun onPrimingRequired() {
        onPrimingRequired(primingFlushingRequiredTubes)
    }

    /**
     * Builds the low-fill message from the shared fill map and offers a jump to the cartridge
     * manager.
     */
    private fun showCartridgeFillLowDialog() {
        // Sorting by key puts canals in ascending order. For example, {2: 12.7f, 0: 5.3f} becomes
        // [(0, 5.3), (2, 12.7)].
        val sortedCartridges = HashSet(cartridgeFillVolumes.entries).sortedBy { it.key }
        openDialog(
            GenericVerticalOptionDialog.getCartridgeFillLowDialog(
                fillText = when (sortedCartridges.size) {
                    // Keys are zero-based, so 1 is added for display, and the volume is truncated
                    // by toInt. Key 0 with 5.3 shows as canal 1 with 5.
                    1 -> getString(
                        R.string.Alert_Cartridge_LowFill_One_Canal_text,
                        sortedCartridges.toList()[0].key + 1,
                        sortedCartridges.toList()[0].value.toInt()
                    )
                    // From the sorted example above, this branch gets the arguments 1, 5, 3, 12.
                    // Zero entries or more than three entries fall to the empty string.
                    2 -> getString(
                        R.string.Alert_Cartridge_LowFill_Two_Canals_text,
                        sortedCartridges.toList()[0].key + 1,
                        sortedCartridges.toList()[0].value.toInt(),
                        sortedCartridges.toList()[1].key + 1,
                        sortedCartridges.toList()[1].value.toInt()
                    )
                    3 -> getString(
                        R.string.Alert_Cartridge_LowFill_Three_Canals_text,
                        sortedCartridges.toList()[0].key + 1,
                        sortedCartridges.toList()[0].value.toInt(),
                        sortedCartridges.toList()[1].key + 1,
                        sortedCartridges.toList()[1].value.toInt(),
                        sortedCartridges.toList()[2].key + 1,
                        sortedCartridges.toList()[2].value.toInt()
                    )
                    else -> ""
                }, positiveListener = {
                    closeDialog()
                    onOpenCartridgeManagerClicked()
                }, negativeListener = {
                    closeDialog()
                }
            )
        )
    }
    /**
     * This property shares its name with the onSanitizationRequired override. Where a value is
     * expected, as in getSanitizeNowDialog's argument, Kotlin picks this property.
     */
    private val onSanitizationRequired: () -> Unit = {

    }

    /**
     * The first option closes the alert and opens the device manager; the second option only
     * closes it.
     */
    override fun showPersoNotConnectedDialog() {
        openDialog(
            GenericVerticalOptionDialog.getPersoNotConnectedDialog(
                firstListener = {
                    closeDialog()
                    openDeviceManager()
                }, secondListener = {
                    closeDialog()
                }
            )
        )
    }

    /**
     * Uses showDialog, so the error replaces any current general dialog at once rather than being
     * posted.
     */
    fun showPersoNotReadyDialog() {
        showDialog(
            ErrorDialog.getInstance(
                getString(R.string.Error_Device_Not_Ready_title),
                getString(R.string.Okay_text),
                mutableListOf(getString(R.string.Error_Device_Not_Ready_message)),
                object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }

                }
            )
        )
    }

    /**
     * Shows the cannot-dispense alert only when the controller finds a device for its current id.
     * Otherwise it hands colorUniverse to onCartridgeMissingECommerce.
     */
    fun onCannotDispenseCartridges(colorUniverse: String?) {
        val deviceId = BeamLipsController.getInstance().beamLipsDeviceId
        BeamLipsController.getInstance().getDevice(deviceId)?.also {
            // The device id is formatted as hex so the user can quote it to support.
            val message = getString(R.string.Alert_Cartridge_Unable_To_Dispense_message, deviceId.toHexDeviceId())
            openDialog(
                GenericVerticalOptionDialog.getCartridgeCannotDispenseDialog(message, {
                    closeDialog()
                    // Closes this alert before routing to the support handler, which a subclass
                    // may override to navigate.
                    onTextClickToOpenCustomerSupport()
                }, {
                    closeDialog()
                })
            )
        } ?: run {
            onCartridgeMissingECommerce(colorUniverse)
        }
    }

    /**
     * No-op by default; the low-fill dialog's positive button calls it.
     */
    open fun onOpenCartridgeManagerClicked() {}

    /**
     * The base version only closes the general dialog. Overrides are open by default, so
     * subclasses can add navigation.
     */
    override fun onTextClickToOpenCustomerSupport() {
        closeDialog()
    }

    override fun onDeviceOptionClicked() {
        closeDeviceOptionDialog()
    }

    override fun onOpenSmartBoxesClicked() {
        closeDeviceOptionDialog()
    }

    override fun onSelectCategoryClicked(description: String) {
        closeIssueWithConnectionDialog()
    }

    /**
     * Closes the privacy dialog first, then goes through the support handler, which also closes
     * any general dialog.
     */
    override fun onSubmitFeedbackClicked() {
        closePrivacyPolicyDialog()
        onTextClickToOpenCustomerSupport()
    }

    override fun onCartridgeManagerClicked() {
        closeDeviceOptionDialog()
    }

    /**
     * An empty set shows nothing; any tube index present brings up the priming dialog through
     * showDialog.
     */
    override fun onPrimingRequired(cartridgeTubes: HashSet<Int>) {
        if (cartridgeTubes.isNotEmpty())
            showDialog(GenericVerticalOptionDialog.getPrimingDialog(::onPrimingRequired))
    }

    override fun onSanitizationRequired() {
        // The splash screen never shows the sanitize prompt.
        if (this !is SplashActivity)
            showDialog(GenericVerticalOptionDialog.getSanitizeNowDialog(onSanitizationRequired))
    }

    override fun onCartridgeFillLow(cartridgeFillVolume: HashMap<Int, Float>) {
        // Only a non-empty map triggers the dialog; its two actions are empty lambdas.
        if (cartridgeFillVolume.isNotEmpty())
            showDialog(GenericVerticalOptionDialog.getCartridgeFillLowDialog({}, {}))
    }

    open fun onBeamConnected() {}

    override fun onScanInProgress() {}

    override fun onEnsureConnectionFailed() {}

    override fun onBeamDisconnected() {}

    override fun onDeviceConnected(deviceId: Long) {}

    /**
     * The base answer is false; subclasses return true to allow the not-connected prompt.
     */
    override fun canShowPersoNotConnectedDialog(): Boolean {
        return false
    }

    //    ================================================================================================
    //    END BASE LAYER CALLBACKS AND RELATED FUNCTIONS
    //    ================================================================================================

    //    ================================================================================================
    //    START DIALOG RELATED FUNCTIONS
    //    ================================================================================================

    open fun closeDialog() {
        // Does nothing once the activity is finishing or destroyed, and in that case the field
        // keeps its reference. If dismiss throws, the dialog is dismissed allowing state loss
        // instead.
        if (!hasActivityRemoved()) {
            if (dialog != null) {
                try {
                    dialog?.dismiss()
                } catch (ignore: Exception) {
                    dialog?.dismissAllowingStateLoss()
                }

                dialog = null
            }
        }
    }

    /**
     * Only one general dialog lives at a time: any existing one is closed first. The class name is
     * used as the fragment tag, which is the tag getFragmentByTag looks up.
     */
    @Synchronized
    fun showDialog(baseDialog: BaseDialog) {
        if (hasActivityRemoved())
            return
        if (dialog != null) {
            closeDialog()
        }
        dialog = baseDialog
        dialog!!.show(supportFragmentManager, baseDialog.javaClass.name)
    }

    /**
     * Does not show anything itself. postValue hands the dialog to the main thread later, and if
     * several posts arrive before that, only the last one is delivered.
     */
    @Synchronized
    open fun openDialog(dialogToOpen: BaseDialog) {
        dialogToOpenLiveData.postValue(dialogToOpen)
    }

    /**
     * Uses the current LiveData value, dismisses it with the same state-loss fallback as
     * closeDialog, and then posts null. The null lands asynchronously.
     */
    internal fun closeDeviceOptionDialog() {
        deviceOptionDialogLiveData.value?.also {
            if (!hasActivityRemoved()) {
                try {
                    it.dismiss()
                } catch (ignore: Exception) {
                    it.dismissAllowingStateLoss()
                }
                deviceOptionDialogLiveData.postValue(null)
            }
        }
    }

    /**
     * Same dismiss-and-post-null steps as closeDeviceOptionDialog, applied to the connection issue
     * dialog.
     */
    internal fun closeIssueWithConnectionDialog() {
        issueWithConnectionDialogLiveData.value?.also {
            if (!hasActivityRemoved()) {
                try {
                    it.dismiss()
                } catch (ignore: Exception) {
                    it.dismissAllowingStateLoss()
                }
                issueWithConnectionDialogLiveData.postValue(null)
            }
        }
    }

    /**
     * Same steps again, for the privacy policy dialog; it is public so that fragments outside this
     * class can close it.
     */
    fun closePrivacyPolicyDialog() {
        privacyPolicyDialogLiveData.value?.also {
            if (!hasActivityRemoved()) {
                try {
                    it.dismiss()
                } catch (ignore: Exception) {
                    it.dismissAllowingStateLoss()
                }
                privacyPolicyDialogLiveData.postValue(null)
            }
        }
    }

    /**
     * Shows the dialog under a fixed tag and does not close or track the general dialog.
     */
    @Synchronized
    private fun showDeviceOptionDialog(dialog: BaseDialog) {
        if (hasActivityRemoved())
            return
        dialog.show(supportFragmentManager, "DEVICE OPTIONS")
    }

    /**
     * Fixed-tag display for the privacy dialog, skipped once the activity is going away.
     */
    @Synchronized
    private fun showPrivacyPolicyDialog(dialog: BaseDialog) {
        if (hasActivityRemoved())
            return
        dialog.show(supportFragmentManager, "PRIVACY POLICIES")
    }

    /**
     * Fixed-tag display for the connection issue dialog, with the same guard.
     */
    @Synchronized
    private fun showIssueWithConnectionDialog(dialg: BaseDialog) {
        if (hasActivityRemoved())
            return
        dialg.show(supportFragmentManager, "ISSUE WITH CONNECTION")
    }

    //    ================================================================================================
    //    END DIALOG RELATED FUNCTIONS
    //    ================================================================================================


    //    ================================================================================================
    //    START BEAM CONNECTIVITY RELATED FUNCTIONS
    //    ================================================================================================

    private fun canEnsureConnection(): Boolean {
        // Connection is attempted only when the screen opts in and at least one known device is
        // stored.
        return getActivitySupportsAutomaticConnection() && KnownDevice.hasKnownDevice()
    }

    /**
     * All three must hold: the Bluetooth-related permissions, GPS enabled and Bluetooth available.
     * Any one failing returns false.
     */
    protected fun isAllBluetoothPermissionsGranted(): Boolean {
        val bluetoothPermissionsGranted = checkBluetoothRelatedPermissionsStatus()
        return bluetoothPermissionsGranted && checkGpsStatus() && isBluetoothAvailable()
    }

    /**
     * Registers the receiver on every start, paired with the unregister call in onStop.
     */
    override fun onStart() {
        super.onStart()
        registerBluetoothStateChangeReceiver()
        if (getActivitySupportsAutomaticConnection()) {
            initializeBleAndBaseLayerCallback()
            // If everything is granted, connection starts right away. Otherwise the permission
            // prompt needs a known device and the AppLevelData flag still unset.
            if (isAllBluetoothPermissionsGranted()) {
                checkAndStartBeamConnectivity()
            } else if (canEnsureConnection() && getActivitySupportsAutomaticConnection() && !AppLevelData.isBluetoothPermissionsNotAvailableShown) {
                // The flag is set before the prompt runs, so later starts skip the prompt while it
                // stays true.
                AppLevelData.isBluetoothPermissionsNotAvailableShown = true
                validateBluetoothRelatedAppPermissions()
            }
        }
    }

    /**
     * Unregisters the same receiver that onStart registered, keeping registrations balanced across
     * start and stop.
     */
    override fun onStop() {
        super.onStop()
        unregisterReceiver(getBluetoothStateChangeReceiver())
    }

    private fun initializeBleAndBaseLayerCallback() {
        // Runs only while the held manager has no callback. Once the callback is set, later starts
        // leave it alone.
        if (bleManager?.baseLayerCallback == null) {
            // getInstance can return null, hence the safe call; the activity then receives base
            // layer events.
            bleManager = BleManager.getInstance(this).also {
                it?.baseLayerCallback = this
            }
        }
    }

    protected fun checkAndStartBeamConnectivity() {
        // Without a known device or without opting in, the connectivity callbacks are cleared
        // instead.
        if (canEnsureConnection()){
            setupBeamCallbacksAndEnsureConnection()
        } else {
            clearConnectivityCallbacks(commandExecutor)
        }
    }

    private fun setupBeamCallbacksAndEnsureConnection() {
        // Callbacks are registered before the connection attempt starts, so the attempt's outcome
        // can reach them.
        setupBeamConnectivityCallback()
        commandExecutor.ensureBeamDeviceConnection()
    }

    //    ================================================================================================
    //    END BEAM CONNECTIVITY RELATED FUNCTIONS
    //    ================================================================================================


    //    ================================================================================================
    //    START HELPER FUNCTIONS
    //    ================================================================================================

    private fun hasActivityRemoved(): Boolean {
        // True once the activity is finishing or destroyed; the dialog methods check it before
        // touching fragments.
        return isFinishing || isDestroyed
    }

    /**
     * An empty back stack finishes the activity; otherwise only the top entry is popped.
     */
    protected fun defaultOnBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            popBackStack()
        }
    }

    /**
     * A null name pops the top entry. With a name, inclusive also removes that entry, while flag 0
     * stops just above it.
     */
    fun popBackStack(fragmentClassName: String? = null, inclusive: Boolean = false) {
        if (fragmentClassName == null) {
            supportFragmentManager.popBackStack()
        } else {
            if (inclusive) {
                supportFragmentManager.popBackStack(
                    fragmentClassName,
                    androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                supportFragmentManager.popBackStack(
                    fragmentClassName,
                    0
                )
            }
        }
    }

    /**
     * Popping the bottom entry inclusively clears the whole stack. If that entry was added without
     * a name, the null name takes the single-pop branch, and only the top entry goes.
     */
    fun popAllFromBackStack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val firstFragmentEntry = supportFragmentManager.getBackStackEntryAt(0)
            popBackStack(firstFragmentEntry.name, true)
        }
    }

    /**
     * reified lets the `is X` check run at runtime. A missing tag or a fragment of another type
     * both return null.
     */
    protected inline fun <reified X> getFragmentByTag(fragmentClass: Class<X>): X? {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentClass.name)
        return if (fragment is X) fragment else null
    }

    /**
     * True only when the camera permission is currently granted.
     */
    protected fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the GPS provider alone. Any exception from the location manager counts as off.
     */
    fun checkGpsStatus(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * With GPS off, a dialog is posted: its positive action opens location settings and the
     * negative action reports a refusal. With GPS on, success is reported at once.
     */
    protected fun checkAndAskForLocationService() {
        if (!checkGpsStatus()) {
            openDialog(
                GenericVerticalOptionDialog.getEnableLocationDialog(
                    {
                        // 1101 is the request code for the location settings screen
                        startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            1101
                        )
                        closeDialog()
                    },
                    {
                        // A declined prompt is reported with the same request code used for the
                        // settings screen.
                        locationServiceGranted(1101, false)
                        closeDialog()
                    }
                )
            )
        } else {
            // GPS already on, so success is reported without showing anything.
            locationServiceGranted(1101, true)
        }
    }
    //    ================================================================================================
    //    END HELPER FUNCTIONS
    //    ================================================================================================

}
