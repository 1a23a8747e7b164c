/*
 * Base activity that shared screens extend. It swaps fragments into a container chosen by the
 * subclass and shows dialogs in response to LiveData posts. It also reacts to lid and
 * cartridge-mismatch states from BaseActivityViewModel and to device-not-found and
 * device-not-ready callbacks from the shared CommandExecutor. onCreate must build the view model
 * before setObservers, because the observers read it. BLE setup and telemetry run only when the
 * subclass sets activitySupportsAutomaticConnection. The tube and cartridge fields in the
 * companion are static, so every subclass instance reads and writes the same sets for the life of
 * the process.
 */
package com.obsavia.loreal.PersoLips.bases

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.DeviceManagementActivity
import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.activities.HelpAndSupportActivity
import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.activities.SignUpActivity
import com.obsavia.loreal.PersoLips.activities.SplashActivity
import com.obsavia.loreal.PersoLips.dialogs.ArticleDisplayDialog
import com.obsavia.loreal.PersoLips.dialogs.CartridgeMismatchDialog
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.LidOpenDialog
import com.obsavia.loreal.PersoLips.dialogs.PictureChooseOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.extensions.checkBluetoothRelatedPermissionsStatus
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.eCommerceUrl
import com.obsavia.loreal.PersoLips.extensions.isDifferentColorUniverse
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.removeAllSpaces
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistFragment
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.CustomerCareFragment
import com.obsavia.loreal.PersoLips.fragments.MissingCartridgeFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingContentFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialPlayerFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BeamLipsController
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.ColorRgb
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.utils.WAS_PRIMING_MISMATCH_POPUP_SHOWN
import com.obsavia.loreal.PersoLips.utils.WeChat
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.hasProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.isBluetoothAvailable
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.utils.setCartridgeVolumeLow
import com.obsavia.loreal.PersoLips.utils.setDeviceBatteryLow
import com.obsavia.loreal.PersoLips.utils.setFirstTagId
import com.obsavia.loreal.PersoLips.utils.setSecondTagId
import com.obsavia.loreal.PersoLips.utils.setThirdTagId
import com.obsavia.loreal.PersoLips.viewmodels.BaseActivityViewModel
import java.io.File
import java.io.IOException
import java.util.HashSet
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_CAPTURE
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK
import com.obsavia.loreal.PersoLips.utils.LID_CLOSE_DIALOG_DELAY_DURATION

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    companion object {
        const val BLUETOOTH_REQUEST_CODE = 1102
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS = 1100
        const val REQUEST_LOCATION_CHECK = 1101
        private const val PATTERN_DD_MM_YYYY = "dd/MM/yyyy"
        private const val PATTERN_DD_MMM_YYYY = "dd MMM, yyyy"
        private const val PATTERN_DD_MM_YYYY_HH_MM_SS = "dd/MM/yyyy HH:mm:ss"

        // One status entry per tube (0, 1, 2)
        var tubeStatusList: MutableList<ExtraPrimeStatus> = mutableListOf(
            ExtraPrimeStatus(0),
            ExtraPrimeStatus(1),
            ExtraPrimeStatus(2)
        )
        val primingFlushingRequiredTubes = HashSet<Int>()
        val missingTubes = HashSet<Int>()
        val expiredTubes = HashSet<Int>()
        val motorStallTubes = HashSet<Int>()
        val cartridgeFillVolumes = hashMapOf<Int, Float>()
        var cartridgeState = CartridgeState.OK

        /**
         * Resets the tube sets and rebuilds the per-tube statuses; cartridgeFillVolumes and
         * cartridgeState are left untouched.
         */
        fun clearLists() {
            primingFlushingRequiredTubes.clear()
            // The old list is emptied before the new one is assigned, so any code still holding
            // the previous reference sees an empty list rather than stale statuses.
            tubeStatusList.clear()
            tubeStatusList = mutableListOf(
                ExtraPrimeStatus(0),
                ExtraPrimeStatus(1),
                ExtraPrimeStatus(2)
            )
            missingTubes.clear()
            expiredTubes.clear()
            motorStallTubes.clear()
        }

        enum class PrimingCommand {
            NONE,
            PRIMING,
            EXTRA_PRIMING,
            PURGE
        }

        enum class TryOnFlowType {
            OWNED_SHADE_TRY_ON,
            UNOWNED_SHADE_TRY_ON,
            NOT_TRY_ON
        }

        enum class CartridgeState {
            OK,
            CARTRIDGE_EXPIRED,
            PRIMING_REQUIRED,
            CARTRIDGE_MISMATCH,
            CARTRIDGE_MISSING
        }

        enum class PrimingType {
            ONLY_PRIMING,
            EXTRA_PRIMING,
            MAINTENANCE_PRIMING,
            PRIMING_PENDING
        }
    }

    /**
     * From API 31 (S) up, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions, so they
     * are requested alongside location; older versions get only the two location permissions.
     */
    protected open val listOfLocationAndBluetoothPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }

    protected open val cameraPermission: String = Manifest.permission.CAMERA
    /**
     * True from the countdown's start callback until its finish callback.
     */
    private var deviceFoundTimerIsRunning = false
    /**
     * Public so callers can reach it; whether it is visible or added decides which priming branch
     * deviceIsReadyCalled and checkForShowPrimingFail take.
     */
    var primingStartDialog: PrimingStartDialog? = null
    /**
     * Records whether a priming flow was in progress at the last checkForShowPrimingFail call,
     * even when the lid was open and no failure was raised.
     */
    private var showPrimingFail = false
    lateinit var baseActivityViewModel: BaseActivityViewModel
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
     * Only a posted true starts validateCartridgeStateAndProceed, and only while the executor
     * reports a connected device; false is ignored.
     */
    private val validateCartridgeStateAndProceedLiveData = MutableLiveData<Boolean>()
    //region Image Picker Variables
    protected var imageUri: Uri? = null
    //endregion

    private var isBluetoothRequestSent: Boolean = false
    /**
     * When non-null, a connection attempt is in its timed phase; the disconnect listener uses this
     * to decide whether to cancel the timer and run the failed-retry path.
     */
    var countDownTimer: CountDownTimer? = null
    /*-------------------------------------------Dialog Management----------------------------------------------*/

    internal val lidOpenDialog by lazy { LidOpenDialog() }
    /**
     * Lazy, so one dialog instance is reused for this activity; its close callback posts (CLOSED,
     * false) back to the view model.
     */
    val cartridgeMismatchDialog by lazy {
        CartridgeMismatchDialog.getInstance {
            baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false)
        }
    }
    private val cartridgeManagerFragment by lazy {
        // Lazy single instance whose done callback pops the top back-stack entry.
        CartridgeManagerFragment.getInstance { supportFragmentManager.popBackStack() }
    }

    enum class DialogState {
        OPEN, CLOSED
    }

    /**
     * Lazy because it needs the activity as its argument; its first use is inside setObservers,
     * after super.onCreate.
     */
    protected val commandExecutor by lazy { CommandExecutor.getInstance(this) }

    enum class TransitionAnimation {
        NONE, FORWARD, REVERSE
    }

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
     * When null, showFragment does nothing, which suits activities that host no fragment
     * container.
     */
    protected abstract val fragmentContainerId: Int?

    protected abstract var activitySupportsAutomaticConnection: Boolean

    protected abstract var stopScanningOnHandshakeCall: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUI()
        baseActivityViewModel = ViewModelProvider(this)[BaseActivityViewModel::class.java]
        setObservers()
        if (activitySupportsAutomaticConnection) {
            initializeBleAndBaseLayerCallback()
            receiveTelemetryEvents()
        }
    }

    /**
     * Skips the transaction when there is no container, when hasActivityRemoved returns true, or
     * when this fragment instance is already added. The last check keeps a re-post from replacing
     * a fragment with itself.
     */
    open fun showFragment(fragment: BaseFragment, transitionAnimation: TransitionAnimation = TransitionAnimation.FORWARD, addToBackStack: Boolean = false) {
        if (fragmentContainerId != null && !hasActivityRemoved() && !fragment.isAdded) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            when (transitionAnimation) {
                // FORWARD enters from the right and exits to the left. Both modes share the same
                // pop animations, so going back always slides in from the left.
                TransitionAnimation.FORWARD -> fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right,
                )
                TransitionAnimation.REVERSE -> fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right,
                )
                else -> {}
            }
            // The class name is both the tag and the back-stack name, so a later lookup or pop by
            // class name finds this entry. replace removes whatever the container held.
            fragmentTransaction.replace(fragmentContainerId!!, fragment, fragment.javaClass.name)
            if (addToBackStack) fragmentTransaction.addToBackStack(fragment.javaClass.name)
            // Allowing state loss means a commit after onSaveInstanceState does not throw, but the
            // change may be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    private fun setObservers() {
        // All observers here are bound to this activity's lifecycle, so they fire only while it is
        // at least started and are removed on destroy.
        validateCartridgeStateAndProceedLiveData.observe(this) {
            if (it && commandExecutor.getBeamDeviceConnected() != null)
                validateCartridgeStateAndProceed()
        }

        // Null posts are skipped, so posting null clears the value without opening anything.
        dialogToOpenLiveData.observe(this) { it?.let { it1 -> showDialog(it1) } }

        deviceOptionDialogLiveData.observe(this) { it?.let { it1 -> showDeviceOptionDialog(it1) } }

        issueWithConnectionDialogLiveData.observe(this) { it?.let { it1 -> showIssueWithConnectionDialog(it1) } }

        privacyPolicyDialogLiveData.observe(this) { it?.let { it1 -> showPrivacyPolicyDialog(it1) } }

        // OPEN first closes any current dialog, then takes one of three branches. If the lid
        // dialog is already up, it is only retitled. If the mismatch dialog is up, the mismatch
        // OPEN state is re-posted, so the lid dialog does not cover it. Otherwise the lid dialog
        // is shown.
        baseActivityViewModel.lidOpenState.observe(this) { it ->
            it?.let {
                when (it) {
                    DialogState.OPEN -> {
                        closeDialog()
                        val strAction: String
                        strAction = getString(R.string.Open_text)
                        createEvent(false, name = "bottomLidOpen", valueInBoolean = true)
                        if (lidOpenDialog.isVisible) {
                            lidOpenDialog.setTitle(getString(R.string.Alert_Cartridge_Chamber_title, strAction))
                        } else if (cartridgeMismatchDialog.isVisible) {
                            baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to true)
                        } else {
                            lidOpenDialog.setTitle(getString(R.string.Alert_Cartridge_Chamber_title, strAction)).show(
                                supportFragmentManager,
                                "LID CHAMBER OPEN"
                            )
                        }

                    }
                    DialogState.CLOSED -> {
                        // CLOSED is acted on only while the lid dialog is visible, so a close with
                        // no open dialog logs no event.
                        if (lidOpenDialog.isVisible) {
                            createEvent(false, name = "bottomLidClosed", valueInBoolean = true)
                            runOnUiThread {
                                lidOpenDialog.updateUI(getString(R.string.Alert_Cartridge_Chamber_title, getString(R.string.Closed_text)))
                                // Keep the "closed" state visible for a moment before dismissing
                                Do.after(LID_CLOSE_DIALOG_DELAY_DURATION) {
                                    // isAdded is checked because the user or an OPEN branch may
                                    // have dismissed the dialog during the four seconds.
                                    if (lidOpenDialog.isAdded) lidOpenDialog.dismissAllowingStateLoss()
                                }
                            }
                        }

                    }
                    else -> {}
                }
            }
        }
        // States are handled only when hasActivityResumed returns true. CLOSED is passed on only
        // while the dialog is attached.
        baseActivityViewModel.cartridgeMismatchDialogState.observe(this) { pair ->
            if (hasActivityResumed()) {
                pair?.let {
                    when (it.first) {
                        DialogState.OPEN -> {
                            onCartridgeMismatchStateChanged(it)
                        }
                        DialogState.CLOSED -> {
                            if (cartridgeMismatchDialog.isAdded) onCartridgeMismatchStateChanged(it)
                        }
                    }
                }
            }
        }
        // Both handlers are registered on the shared executor from onCreate, whether or not
        // automatic connection is enabled.
        commandExecutor.onDeviceNotFoundAndRetrying = {
            showPersoNotConnectedDialog()
        }
        commandExecutor.onDeviceNotReady = {
            showPersoNotReadyDialog()
        }
    }

    // Resets the connection retry count of the connected device once the timer finishes
    fun setCountDownTimer() {
        // The timer runs 5100 ms with a 1000 ms tick. onTick is empty, so only onFinish matters:
        // started at t=0, the reset happens about 5.1 s later.
        countDownTimer = object : CountDownTimer(5100, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Clears the field so callers reading countDownTimer can see that no timer is
                // pending.
                this@BaseActivity.countDownTimer = null
                // With no connected device, nothing is reset and the issue-with-connection dialog
                // stays open.
                commandExecutor.getBeamDeviceConnected()?.let {
                    KnownDevice.getKnownDevice(it.deviceId)?.let { it1 ->
                        it1.resetConnectionCount()
                    }
                    Log.e("CommandExecutor", "Retry count reset.")
                    closeIssueWithConnectionDialog()
                }
            }
        }.also { it.start() }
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
                val currentDevice = CurrentDevice.getCurrentDevice()
                cartridgeMismatchDialog
                        .setTitle(if (currentDevice != null) getCartridgeSetText(currentDevice) else "")
                        .setupUI()
                Do.after(4000L) {
                    // The isAdded check skips dismissing a dialog that was already removed during
                    // the delay.
                    if (cartridgeMismatchDialog.isAdded) cartridgeMismatchDialog.dismissAllowingStateLoss()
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
            onPrimingStartCall = {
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
        HelpAndSupportDataSeeder.getUserManuals().forEach {
            val article = it.articles.find { article -> article.heading == articleResId }
            if (article != null) {
                ArticleDisplayDialog.create(this, article, it.sectionTitle)
                return
            }
        }
    }

    fun onTextClickToOpenUserManual(articleResId: Int) {
        HelpAndSupportDataSeeder.getUserManuals().forEach {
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
        commandExecutor.onTelemetryStringListener = { deviceId, _, key, value ->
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
        commandExecutor.onTelemetryDateListener = { _, _, _, _ -> }
        commandExecutor.onTelemetryFloatListener = { _, _, _, _ -> }
        commandExecutor.onTelemetryIntListener = { _, _, _, _ -> }
        commandExecutor.onTelemetryBoolListener = { _, _, _, _ -> }
        commandExecutor.onTelemetryEventListener = { _, _, _ -> }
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
     * These checks are true when at least one tube has the flag set. An empty tubeStatusList gives
     * false.
     */
    private fun checkForMaintenanceRequired() = tubeStatusList.any { it.isMaintenanceRequired }

    private fun checkForFlushingRequired() = tubeStatusList.any { it.isPrimingRequired }

    private fun checkForExtraPriming() = tubeStatusList.any { it.isExtraPrimingRequired }

    /**
     *  Priming Resume work on call onPause and Execute by onResume
     */
    override fun onPause() {
        super.onPause()
        // The flag is cleared first, so it ends up true only when a priming run is unfinished or a
        // paired-priming dialog was pending.
        baseActivityViewModel.shouldLaunchPrimingStartDialog = false
        if (baseActivityViewModel.checkForPrimingFinish() || baseActivityViewModel.shouldResumePairedPrimingDialog) {
            baseActivityViewModel.shouldLaunchPrimingStartDialog = true
            baseActivityViewModel.shouldResumePairedPrimingDialog = false
            // dismissNow removes the dialog at once, before the flow is marked for update.
            primingStartDialog?.dismissNow()
            primingStartDialog = null
            baseActivityViewModel.primingFlowUpdated(true)
        }
        // When priming is still unfinished, leaving the screen is treated as a failure after the
        // dialog is cleared.
        if (baseActivityViewModel.checkForPrimingFinish()) primingFailCase()
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    /**
     * Registers the priming listeners for the connected device and shows (or updates) the priming dialog.
     */
    fun onPrimeNowClicked(
        cartridgeTubes: HashSet<Int>,
        fromDevicePairing: Boolean = false,
        isFromOnBoarding: Boolean = false,
        primingFinishCallback: (() -> Unit)? = null
    ) {
        // The method returns without doing anything when no device is connected (id -1) or the id
        // is unknown.
        val device = commandExecutor.getDeviceById(
            commandExecutor.getBeamDeviceConnected()?.deviceId ?: -1
        ) ?: return

        // Tubes are matched by ids 0 to 2, and a missing status becomes a null entry in
        // tubeStatusMap.
        val statusZero = tubeStatusList.firstOrNull { it.tubeId == 0 }
        val statusOne = tubeStatusList.firstOrNull { it.tubeId == 1 }
        val statusTwo = tubeStatusList.firstOrNull { it.tubeId == 2 }
        val colorZero = device.cartridge0.color
        val colorOne = device.cartridge1.color
        val colorTwo = device.cartridge2.color
        // The colours are written into the shared status objects, so the change shows in
        // tubeStatusList for every later reader.
        statusZero?.color = ColorRgb(colorZero.red(), colorZero.green(), colorZero.blue())
        statusOne?.color = ColorRgb(colorOne.red(), colorOne.green(), colorOne.blue())
        statusTwo?.color = ColorRgb(colorTwo.red(), colorTwo.green(), colorTwo.blue())
        val tubeStatusMap = hashMapOf(
            PrimingStartDialog.Tubes.ZERO to statusZero,
            PrimingStartDialog.Tubes.ONE to statusOne,
            PrimingStartDialog.Tubes.TWO to statusTwo
        ) as HashMap<PrimingStartDialog.Tubes, ExtraPrimeStatus>

        // Each call replaces the listener, so only the latest registration reacts. Events from any
        // device other than the current one are ignored.
        commandExecutor.onDispensingCompletedListener = { deviceId, isSuccess, _ ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    // A non-empty motor-stall set counts as a failure even when isSuccess is true,
                    // and it is reported with the flag true after a 100 ms delay.
                    if (motorStallTubes.size > 0) {
                        Do.after(100L) { primingFailCase(true) }
                    } else if (isSuccess == true) {
                        // If the dialog already shows FAIL, a late success is ignored: no event is
                        // logged and the failure counters keep their values.
                        if (primingStartDialog?.currentCallFunctionStatus() != PrimingStartDialog.PrimingFunction.FAIL) {
                            createPrimingSuccessEvent()
                            AppLevelData.primingFailedCount = 0
                            AppLevelData.motorStallFailCount = 0
                            // The dialog finishes only when no command is left. With the pair
                            // PRIMING then PURGE, a success while PURGE is still pending leaves
                            // the dialog unchanged here.
                            when (baseActivityViewModel.nextCommandToBeExecuted()) {
                                PrimingCommand.NONE -> {
                                    // COMPLETE is shown when extra priming is still needed, and
                                    // SUCCESS otherwise.
                                    if (checkForExtraPriming()) {
                                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.COMPLETE)
                                    } else {
                                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                                    }
                                }

                                else -> Unit
                            }
                        }
                    } else {
                        Do.after(100L) { primingFailCase() }
                    }
                }
            }
        }
        // Unlike dispensing, a failure here calls primingFailCase at once, with no delay and no
        // motor-stall check.
        commandExecutor.onSmartCleanStatusListener = { deviceId, isSuccess ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    if (isSuccess) {
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    } else {
                        primingFailCase()
                    }
                }
            }
        }
        commandExecutor.onPurgeStatusListener = { deviceId, isSuccess ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    if (isSuccess) {
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    } else {
                        primingFailCase()
                    }
                }
            }
        }

        // These values are computed once per call. For example, maintenance true with flushing
        // false and extra priming false gives onlyMaintenanceRequired true.
        val checkForMaintenanceRequired = checkForMaintenanceRequired()
        val checkForFlushingRequired = checkForFlushingRequired()
        val checkForExtraPriming = checkForExtraPriming()
        val allExtraPrimingRequired = tubeStatusList.all { it.isExtraPrimingRequired }
        val onlyMaintenanceRequired =
            checkForMaintenanceRequired && !checkForFlushingRequired && !checkForExtraPriming

        // On the resume path the flag is consumed and the existing dialog gets the new values. No
        // new dialog is built, and the pairing auto-start below is skipped.
        if (baseActivityViewModel.isPrimingFlowToUpdate()) {
            baseActivityViewModel.primingFlowUpdated(false)
            primingStartDialog?.updateValues(
                cartridgeTubes,
                tubeStatusMap,
                onlyMaintenanceRequired,
                allExtraPrimingRequired || isFromOnBoarding
            )
            return
        }

        primingStartDialog = PrimingStartDialog.getPrimingInstance(
            allExtraPrimingRequired || isFromOnBoarding,
            onlyMaintenanceRequired,
            fromDevicePairing,
            cartridgeTubes,
            {
                // Both start callbacks run the same command selection, but only after
                // validateDeviceAndTravelMode lets them through.
                validateDeviceAndTravelMode {
                    primingStartDialog?.setUpViewMode(PrimingStartDialog.ViewMode.DISPENSE)
                    primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.INPROGRESS)
                    checkAndExecutePrimingCommands(commandExecutor)
                }
            },
            tubeStatusMap,
            {
                // This callback shows the select-coloured-circle alert.
                showErrorDialog(
                    getString(R.string.Alert_Priming_Select_Colored_Circle_title),
                    getString(R.string.Alert_Priming_SelectColoredCircle_message),
                    getString(R.string.OK_text)
                )
            },
            { tubeZeroSelected, tubeOneSelected, tubeTwoSelected, dialog, isCompleted ->
                validateDeviceAndTravelMode {
                    checkForLoadCartridge(
                        device,
                        tubeZeroSelected,
                        tubeOneSelected,
                        tubeTwoSelected,
                        dialog,
                        isCompleted
                    )
                }
            },
            {
                // On finish the cartridge state is set to OK before the caller's callback runs.
                setCartridgeState(CartridgeState.OK)
                primingFinishCallback?.invoke()
            },
            {
                validateDeviceAndTravelMode {
                    primingStartDialog?.continueRetryPriming()
                    checkAndExecutePrimingCommands(commandExecutor)
                }
            },
            { tubeZeroSelected, tubeOneSelected, tubeTwoSelected ->
                validateDeviceAndTravelMode {
                    primingStartDialog?.continueRetryPriming()
                    checkForLoadCartridge(device, tubeZeroSelected, tubeOneSelected, tubeTwoSelected)
                }
            },
            { onTroubleShootingClick() }
        )
        primingStartDialog?.show(supportFragmentManager, "PRIMING_START")
        // When called from device pairing, commands start straight away without waiting for the
        // user and without validateDeviceAndTravelMode.
        if (fromDevicePairing) checkAndExecutePrimingCommands(commandExecutor)
    }

    open fun onTroubleShootingClick() =
        startActivity(HelpAndSupportActivity.getIntent(this, true))

    /**
     * The three replacement messages are joined, with a blank line between each.
     */
    private fun capsMessage() = "${getString(R.string.Replacement_Message_ader_Error)}\n\n" +
        "${getString(R.string.Replacement_Message_reinit_Power)}\n\n" +
        getString(R.string.Replacement_Message_Help_And_Support)

    /**
     * The event depends on the command that just finished. PRIMING can log both a flushing event
     * and a priming event, each only if its id list is non-empty. SMART_CLEAN and NONE log
     * nothing.
     */
    private fun createPrimingSuccessEvent() {
        when (baseActivityViewModel.currentlyExecutedCommand()) {
            PrimingCommand.PRIMING -> {
                if (baseActivityViewModel.flushingTubeIds()
                        .isNotEmpty()
                ) createEvent(
                    false,
                    "cartridgeFlushing",
                    valueInList = baseActivityViewModel.flushingTubeIds()
                )
                if (baseActivityViewModel.primingTubeIds().isNotEmpty())
                    createEvent(
                        false,
                        "cartridgePriming",
                        valueInList = baseActivityViewModel.primingTubeIds()
                    )
            }

            PrimingCommand.PURGE -> createEvent(
                false,
                "cartridgeMaintenancePriming",
                valueInList = baseActivityViewModel.maintenanceTubeIds()
            )

            else -> Unit
        }
    }

    /**
     * Checks maintenance first, then extra priming, and starts the matching command.
     */
    fun checkAndExecutePrimingCommands(executor: CommandExecutor) {
        // Maintenance and extra priming both needed gives PRIMING then PURGE. Only maintenance
        // gives PURGE alone. No maintenance gives PRIMING alone.
        if (checkForMaintenanceRequired()) {
            if (checkForExtraPriming()) {
                // Maintenance yes and priming yes then take priming index and maintenance index
                baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                    currentlyExecutedCommand = PrimingCommand.PRIMING,
                    nextCommandToBeExecuted = PrimingCommand.PURGE,
                    tubeIdsOnWhichFlushingExecuted = getFlushingTubeIds(),
                    tubeIdsOnWhichPrimingExecuted = getPrimedTubeIds()
                )
                // A PRIMING step is started through callSmartClean, so its result may arrive
                // through the smart-clean or the dispensing listener.
                baseActivityViewModel.callSmartClean(executor)
            } else {
                // Maintenance Yes, Priming No  => do Maintenance
                baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                    currentlyExecutedCommand = PrimingCommand.PURGE,
                    nextCommandToBeExecuted = PrimingCommand.NONE,
                    tubeIdsOnWhichPurgeExecuted = getMaintenancePrimedTubeIds()
                )
                // Only maintenance tube ids are recorded for this step, and they are the ones the
                // purge event later reports.
                baseActivityViewModel.callPurgeCommand(executor)
            }
        } else {
            // Maintenance No => do Priming
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                currentlyExecutedCommand = PrimingCommand.PRIMING,
                nextCommandToBeExecuted = PrimingCommand.NONE,
                tubeIdsOnWhichFlushingExecuted = getFlushingTubeIds(),
                tubeIdsOnWhichPrimingExecuted = getPrimedTubeIds()
            )
            // Here the plan has no second command, so one success completes the flow.
            baseActivityViewModel.callSmartClean(executor)
        }
    }

    /**
     * Ids are turned 1-based and sorted. For example, statuses with tubeId 2 and 0 that need
     * priming give [1, 3].
     */
    private fun getFlushingTubeIds(): List<Int> = tubeStatusList
        .filter { it.isPrimingRequired }
        .map { it.tubeId + 1 }
        .sorted()

    /**
     * Extra priming of the tubes flagged true: the command is recorded in the view model, the
     * priming dialog (when given) switches to its extra-priming state and the device is told.
     */
    private fun checkForLoadCartridge(
        device: BeamLipsDevice,
        tubeZeroSelected: Boolean,
        tubeOneSelected: Boolean,
        tubeTwoSelected: Boolean,
        primingDialog: PrimingStartDialog? = null,
        isActionOne: Boolean = false
    ) {
        baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
            currentlyExecutedCommand = PrimingCommand.EXTRA_PRIMING,
            nextCommandToBeExecuted = PrimingCommand.NONE,
            tubeIdsOnWhichExtraPrimingExecuted = listOf(tubeZeroSelected, tubeOneSelected, tubeTwoSelected)
                .mapIndexedNotNull { tubeId, selected -> if (selected) tubeId + 1 else null }
        )
        primingDialog?.startExtraPriming(isActionOne)
        baseActivityViewModel.callExecuteExtraPriming(commandExecutor, device.deviceId, tubeZeroSelected, tubeOneSelected, tubeTwoSelected)
    }

    /**
     * Filtered tube ids are shifted by one, so tube 0 shows as 1, and are sorted ascending; the
     * maintenance helper below works the same way.
     */
    private fun getPrimedTubeIds(): List<Int> = tubeStatusList.filter { it.isExtraPrimingRequired }.map { it.tubeId + 1 }.sorted()


    private fun getMaintenancePrimedTubeIds(): List<Int> = tubeStatusList.filter { it.isMaintenanceRequired }.map { it.tubeId + 1 }.sorted()


    fun primingFailCase(isFromDisconnection: Boolean = false) {
        createEvent(true, "error", "Priming Error")
        if (motorStallTubes.size > 0) {
            // Check for motor failure
            motorStallFailCase(isFromDisconnection)
        } else {
            // Failures 1 and 2 show FAIL; the third shows TROUBLESHOOT and resets the count to 0,
            // so a fourth starts again at FAIL.
            AppLevelData.primingFailedCount++
            showPrimingFail = false

            primingStartDialog?.let {
                // Only a visible dialog learns of the failure, but the count above has already
                // advanced either way.
                if (it.isVisible) {
                    when (AppLevelData.primingFailedCount) {
                        1, 2 -> {
                            primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.FAIL, isFromDisconnection)
                        }
                        3 -> {
                            AppLevelData.primingFailedCount = 0
                            primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.TROUBLESHOOT, isFromDisconnection)
                        }
                    }
                }
            }
        }
    }

    private fun motorStallFailCase(isFromDisconnection: Boolean) {
        AppLevelData.motorStallFailCount++
        showPrimingFail = false

        primingStartDialog?.let {
            if (it.isVisible) {
                // The stalled tube set reaches the dialog only while it is visible.
                primingStartDialog?.setMotorStallTubes(motorStallTubes)
            }
        }

        // Unlike the plain path, this switch runs whether or not the dialog is visible. A count of
        // 1 gives MOTOR_STALL, 2 gives MOTOR_STALL_AGAIN, and 3 or more gives troubleshooting and
        // resets the count.
        when (AppLevelData.motorStallFailCount) {
            1 -> {
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL, isFromDisconnection)
            }
            2 -> {
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL_AGAIN, isFromDisconnection)
            }
            else -> {
                AppLevelData.motorStallFailCount = 0
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT, isFromDisconnection)
            }
        }
    }

    fun showErrorDialog(titleText: String = getString(R.string.Error_text), message: String, ctaTitle: String, retryCallback: (() -> Unit)? = null) {
        openDialog(
            ErrorDialog.getInstance(
                titleText,
                ctaTitle,
                mutableListOf(message),
                object : ErrorDialog.Callback {
                    // Closes the dialog first, then runs the optional retry; with no retry,
                    // pressing only closes.
                    override fun onClosePressed() {
                        closeDialog()
                        retryCallback?.invoke()
                    }
                }
            )
        )
    }

    fun validateDeviceAndTravelMode(onCartridgeOkCallback: (() -> Unit)? = null, onPrimingStartCallback: (() -> Unit)? = null) {
        // The block runs only once the connection check lets it through; with no connected device
        // or no device id, nothing else happens.
        commandExecutor.validateBeamConnectionAndProceed {
            val beamDevice = commandExecutor.getBeamDeviceConnected()
            beamDevice?.deviceId?.let {
                // Travel mode pops any pending priming-required screen and hands off to
                // onTravelModeEnabled; otherwise, or for an unknown device, the cartridge check
                // runs with callbacks wrapped so a null one does nothing.
                if (commandExecutor.getDeviceById(it)?.travelMode == true) {
                    popPrimingRequiredIfExist()
                    onTravelModeEnabled()
                } else {
                    checkAndValidateCartridgeState(onPrimingStartCallback = { onPrimingStartCallback?.invoke() }, onCartridgeOkCallback = { onCartridgeOkCallback?.invoke() })
                }
            }
        }
    }

    // Wires the command executor's device event listeners to the activity, so that connection,
    // cartridge, battery and lid events update the screen and send broadcasts.
    private fun setupBeamConnectivityCallback() {
        // Location being unavailable is reported as an error dialog with a single message.
        commandExecutor.onDeviceLocationNotAvailableListener = {
            val errorMessages = mutableListOf(
                getString(R.string.Error_location_off_text)
            )
            val errorDialog = ErrorDialog.getInstance(
                errorBag = errorMessages,
                callback = ErrorDialogCallback(this)
            )
            openDialog(errorDialog)
        }
        commandExecutor.onDeviceNotFoundAndRetrying = {
            showPersoNotConnectedDialog()
        }
        commandExecutor.onDeviceNotReady = {
            showPersoNotReadyDialog()
        }
        // Each step below runs on every disconnect, whichever device id arrives; only the retry,
        // UI reset and restart steps depend on flags.
        commandExecutor.onDeviceDisconnectedListener = { deviceId ->
            // on device disconnected

            if (countDownTimer != null) {
                // The timer is cancelled only if one exists, so the retry handler runs only when a
                // disconnect arrives during the timed connection phase.
                countDownTimer?.cancel()
                handleFailedConnectionRetry(deviceId, false)
            }
            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
                // The cartridge state is reset to OK and the lists are cleared on disconnect, so
                // the next device starts with no leftover missing, expired or priming tubes.
                Companion.cartridgeState = CartridgeState.OK
                clearLists()
                checkForShowPrimingFail()
            }
            if (AppLevelData.isDeviceDisconnectionCalledPurposely) {
                AppLevelData.isDeviceDisconnectionCalledPurposely = false
            } else {
                restartConnection()
            }

            val intent = Intent("deviceDisconnected")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        }

        commandExecutor.onScanStopListener = {

            if (!AppLevelData.isAppBackgrounded) {
                // The scan-stop broadcast goes out only while the app is in the foreground and
                // canEnsureConnection returns true.
                if (canEnsureConnection()) {
                    val intent = Intent("deviceScanStop")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                }
            }

        }
        commandExecutor.onDeviceConnectedListener = { deviceId ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                Log.e(
                    "CommandExecutor",
                    "onDeviceConnectedListener -> AppLevelData.isAppBackgrounded -> ${AppLevelData.isAppBackgrounded}"
                )

                // A connection that completes while the app is in the background is dropped at
                // once instead of starting the timer.
                if (AppLevelData.isAppBackgrounded) {

                    commandExecutor.disconnectCurrentDevice(deviceId)
                } else {

                    // The timer reference is cleared and a new one is set on the UI thread, so a
                    // late connect event replaces any earlier timer reference instead of adding to
                    // it.
                    runOnUiThread {
                        if (countDownTimer != null) {
                            countDownTimer = null
                        }
                        setCountDownTimer()
                    }

                }
            }
        }

        // A handshake error only closes the device option dialog after a manual connect; it sends
        // no broadcast and does not restart the connection.
        commandExecutor.onHandShakeErrorListener = { deviceId ->

            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
            }
        }

        commandExecutor.onHandShakedListener = { deviceId, deviceName, mac, protocol, deviceSettingMode ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {

                runOnUiThread {
                    if(AppLevelData.manualConnectClicked)
                        closeDeviceOptionDialog()
                }
                Log.e(
                    "CommandExecutor",
                    "stopScanningOnHandshakeCall -> $stopScanningOnHandshakeCall"
                )


                // The remembered device record, if one exists, is marked connected before the
                // current-device record is updated.
                val knownDevice = KnownDevice.getKnownDevice(deviceId)
                if(knownDevice != null){
                    knownDevice.connect()
                }

                val currentDevice = CurrentDevice.getCurrentDevice()

                val currentDeviceId = currentDevice?.deviceId
                // If the same device reconnects, its stored record is updated in place. If another
                // device connects, the record is replaced, but only when the executor returns a
                // device for the id.
                if (currentDevice != null && currentDeviceId != null && currentDeviceId == deviceId) {
                    Log.e(
                        "CommandExecutor",
                        "Last connected device again connected. - ${deviceId.toHexDeviceId()}"
                    )
                    currentDevice.updateProperties(
                        deviceId,
                        true
                    ) // update the current device info on handshake
                } else {
                    Log.e(
                        "CommandExecutor",
                        "another paired device again connected. - ${deviceId.toHexDeviceId()}"
                    )
                    // another device connected

                    val beamLipsDevice = commandExecutor.getDeviceById(deviceId)
                    if (beamLipsDevice != null) {
                        // The current device is cleared before the new one is added, so after a
                        // handshake only the newly connected device is stored.
                        CurrentDevice.clear()
                        // insert only if non-null, i.e. the device is valid
                        CurrentDevice.addDevice(beamLipsDevice)
                    }


                }
                if (stopScanningOnHandshakeCall) {
                    commandExecutor.stopScanning()
                }
                // The manual-connect flag is cleared after a successful handshake, so later
                // failures restart the connection automatically (see the connection-failed
                // listener) and no longer close the option dialog.
                AppLevelData.manualConnectClicked = false

                val intent = Intent("deviceConnected")
                intent.putExtra("deviceId", deviceId)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }

        }

        // These four listeners differ only in the PrimingType they record. The executor's
        // cartridge index is zero-based, while the tube list stores one-based numbers: cartridge 0
        // is stored as tube 1.
        commandExecutor.onCartridgePrimingRequiredListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    primingFlushingRequiredTubes.add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.EXTRA_PRIMING)
                }
            }

        commandExecutor.onCartridgeFlushingRequiredListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    primingFlushingRequiredTubes.add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.ONLY_PRIMING)
                }
            }

        commandExecutor.onCartridgeMaintenanceListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    primingFlushingRequiredTubes.add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.MAINTENANCE_PRIMING)
                }
            }

        commandExecutor.onCartridgePrimingPendingListener =
            { deviceId: Int, cartridgeNo: Int ->
                if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                    cartridgeState = CartridgeState.PRIMING_REQUIRED
                    primingFlushingRequiredTubes.add(cartridgeNo + 1)
                    addPrimingDataForTube(cartridgeNo, PrimingType.PRIMING_PENDING)
                }
            }

        commandExecutor.onCartridgeSetMismatch = { deviceId ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_MISMATCH

            }
        }

        commandExecutor.onDeviceReady = { deviceId, state ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {

                    // The lid dialog takes precedence. If it is showing, it is posted as closed.
                    // Otherwise, a visible mismatch dialog is posted as open with false.
                    if (lidOpenDialog.isVisible) {
                        baseActivityViewModel.lidOpenState.postValue(DialogState.CLOSED)
                    } else if (cartridgeMismatchDialog.isVisible) {
                        baseActivityViewModel.cartridgeMismatchDialogState.postValue(
                            DialogState.OPEN to false
                        )
                    }
                    deviceIsReadyCalled(
                        state,
                        true,
                        commandExecutor
                    )
                }
            }
        }

        commandExecutor.onLidOpenedListener = { deviceId: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {

                // Opening the lid resets the global flag, so the priming-mismatch popup can be
                // shown again after this lid cycle.
                WAS_PRIMING_MISMATCH_POPUP_SHOWN = false
                updateDataOnLidOpen()

                // When the mismatch dialog is visible, it is updated with true and the lid dialog
                // is not opened.
                if (cartridgeMismatchDialog.isVisible) {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to true)
                } else {
                    baseActivityViewModel.lidOpenState.postValue(DialogState.OPEN)
                }

                val intent = Intent("deviceLidOpen")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)


            }
        }

        // The global shown-flag limits the low-battery dialog to one display until something
        // resets that flag; the incoming state value is not used.
        commandExecutor.onBatteryAlarmListener = { deviceId: Int, state: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId) &&
                !AppLevelData.isBatteryAlarmDialogShown
            ) {

                createEvent(true, "error", "Low Battery")

                val batteryLowText: String =
                    getString(R.string.Alert_BatteryLow_message)

                val batteryLowDialog =
                    GenericVerticalOptionDialog.getPersoBatteryLowDialog(
                        batteryLowText,
                        BatteryLowDialogCallback(this)
                    )

                openDialog(batteryLowDialog)
                // Both globals are set after the dialog opens, so the first alarm that passes the
                // check also records the low battery state.
                setDeviceBatteryLow(true)

                AppLevelData.isBatteryAlarmDialogShown = true
            }

        }

        commandExecutor.onTravelEvent = { deviceId ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                onTravelModeEnabled()
            }

        }

        // The missing and expired listeners use the same zero-based to one-based conversion as the
        // priming lists.
        commandExecutor.onCartridgeMissingListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_MISSING
                missingTubes.add(cartridgeNo + 1)
            }
        }

        commandExecutor.onCartridgeExpiredListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                cartridgeState = CartridgeState.CARTRIDGE_EXPIRED
                expiredTubes.add(cartridgeNo + 1)
            }
        }

        // Empty-cartridge and motor-issue events are handled by shared listener objects instead of
        // inline lambdas.
        commandExecutor.onCartridgeEmptyListener = CartridgeEmptyListener

        commandExecutor.onCartridgeLowListener = { deviceId: Int, cartridgeNo: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                commandExecutor.getDeviceById(deviceId)?.let {

                    // Any index other than 0 or 1 is read as cartridge2.
                    val cartridge = when (cartridgeNo) {
                        0 -> it.cartridge0
                        1 -> it.cartridge1
                        else -> it.cartridge2
                    }

                    // Missing volumes default to 0 and 1, so a null cartridge records 0 percent
                    // and the division never uses a null divisor.
                    val currentVolume = cartridge?.currentVolume ?: 0f
                    val usableVolume = cartridge?.usableVolume ?: 1f
                    // The fill level is stored as a percentage; for example, a current volume of
                    // 30 and a usable volume of 120 give 30/120*100 = 25.
                    val value = currentVolume.div(usableVolume) * 100


                    cartridgeFillVolumes.put(cartridgeNo, value)
                }


            }
        }

        // The new universe name is passed along in the broadcast's extra.
        commandExecutor.onColorUniverseListener = { deviceId: Int, universeName: String? ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                val intent = Intent("colorUniverseChanged")
                intent.putExtra("changedColorUniverseName", universeName)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

        commandExecutor.onDeviceInformationUpdatedListener = { deviceId: Int ->
            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                val intent = Intent("deviceInfoUpdated")
                intent.putExtra("deviceId", deviceId)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

        // Battery level and charging state go to the view model on the UI thread.
        commandExecutor.onBatteryLevelListener = { deviceId: Int, level: Int, state: Boolean ->

            if (commandExecutor.checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    baseActivityViewModel.updateBatteryLevelAndState(deviceId, level, state)
                }
            }
        }

        // The manual-connect flag is read after the UI block is posted, and that block does not
        // change it. Manual attempts end with only the dialog closed, while automatic attempts
        // restart.
        commandExecutor.onDeviceConnectionFailedListener = { deviceId ->
            runOnUiThread {
                if(AppLevelData.manualConnectClicked)
                    closeDeviceOptionDialog()
            }
            if (!AppLevelData.manualConnectClicked) {
                restartConnection()
            }
            val intent = Intent("deviceConnectionFail")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

        // The device-not-available broadcast is sent after the pairing-mode handler runs, and this
        // happens whichever device id arrives.
        commandExecutor.onDeviceNotAvailableInPairingModeListener = { deviceId ->
            deviceNotAvailableInPairingMode(deviceId)

            val intent = Intent("deviceNotAvailable")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

        commandExecutor.onMotorIssueListener = MotorIssueListener

    }

    /** ==================================== AutomaticScanning methods ==================================== */

    override fun onDeviceFound(beamLipsDevice: BeamLipsDevice) {
        /**
        If the device that is available for auto-connect is the one found, a connection to it is started using its deviceId.
         */
        var deviceToConnect = KnownDevice.isAnyDeviceIsAvailableForAutoConnect()
        var idToConnect = deviceToConnect?.id
        Log.e(
            "CommandExecutor",
            " last connected device - deviceToConnect -> ${deviceToConnect?.id?.toHexDeviceId()}"
        )
        // The !! cannot throw here, because a non-null idToConnect was read from a non-null
        // deviceToConnect; a device that is not enabled for auto-connect falls through to the
        // countdown path.
        if (idToConnect != null && idToConnect == beamLipsDevice.deviceId && deviceToConnect!!.isEnableForAutoConnect) {
            // The countdown is reset and any open option dialog closed before connecting, so the
            // user is not asked to choose while this connection starts.
            AppLevelData.resetDeviceCountDownTimer()
            closeDeviceOptionDialog()
            Log.e(
                "CommandExecutor",
                "calling connect to for idToConnect in onDeviceFound -> ${idToConnect.toHexDeviceId()}"
            )
            commandExecutor.connectTo(deviceId = idToConnect)
        } else {
            //Otherwise wait for some time for more devices to be found during the automatic scan,
            //then offer the user a choice of device to connect to.
            if (AppLevelData.deviceCountDownTimer == null && !AppLevelData.isAppBackgrounded) {
                // The countdown starts at most once at a time, because the enclosing check
                // requires the shared timer to be null and the app to be in the foreground. Its
                // finish callback resets the timer so a later scan result can start a new one.
                AppLevelData.setDeviceCountDown({
                    deviceFoundTimerIsRunning = true
                }, {
                    deviceFoundTimerIsRunning = false
                    AppLevelData.resetDeviceCountDownTimer()
                    val knownIds = bleManager?.knownIds ?: emptyList<Int>()
                    Log.e(
                        "CommandExecutor",
                        "calling to show onShowDeviceConnectOptionDialog"
                    )
                    callToShowDeviceOptionDialog(knownIds)
                })
            }
        }
    }

    /**
     * Runs on the UI thread and acts only when the activity supports automatic connection and
     * nothing is connected. Example: known devices A (the auto-connect candidate) and B, with the
     * scan's knownIds holding both ids, gives B as the second option, and the dialog offers B or a
     * restart. With only A's id seen, no dialog is shown.
     */
    private fun callToShowDeviceOptionDialog(knownIds: Collection<Int?>) {
        runOnUiThread {
            val connectedDevice = commandExecutor.getBeamDeviceConnected()
            if (activitySupportsAutomaticConnection && connectedDevice == null) {
                val kwonDevices = KnownDevice.getLastConnectedDevices()
                val lastConnectedDevice = KnownDevice.isAnyDeviceIsAvailableForAutoConnect()
                Log.e(
                    "CommandExecutor",
                    "onShowDeviceOptionToConnect -> lastConnectedDevice -> ${lastConnectedDevice?.deviceId}"
                )
                // Takes the first match in lastConnectedDevices order; the candidate itself is
                // excluded by comparing ids.
                val secondOptionOfDeviceToConnect = kwonDevices.firstOrNull {
                    Log.e(
                        "CommandExecutor",
                        "onShowDeviceOptionToConnect -> kwonDevices -> ${it.deviceId}"
                    )
                    knownIds.contains(it.id) && it.id != lastConnectedDevice?.id
                }
                Log.e(
                    "CommandExecutor",
                    "onShowDeviceOptionToConnect -> secondOptionOfDeviceToConnect -> ${secondOptionOfDeviceToConnect?.deviceId}"
                )
                if (secondOptionOfDeviceToConnect != null) {
                    // Any previous option dialog is closed first, so two are never stacked.
                    closeDeviceOptionDialog()
                    openDeviceOptionDialog(
                        GenericVerticalOptionDialog.getDeviceOptionDialog(
                            getString(R.string.Device_Option_Dialog_Title),
                            getString(
                                R.string.Device_Option_Dialog_Message,
                                lastConnectedDevice?.deviceId,
                                secondOptionOfDeviceToConnect.deviceId
                            ),
                            getString(
                                R.string.Device_Option_Dialog_CTA_One,
                                secondOptionOfDeviceToConnect.deviceId
                            ),
                            getString(
                                R.string.Device_Option_Dialog_CTA_Two, lastConnectedDevice?.deviceId
                            ),
                            {
                                // If the chosen device has no id, the tap does nothing.
                                secondOptionOfDeviceToConnect.id?.let { commandExecutor.connectTo(deviceId = it) }
                            },
                            {
                                // The second choice does not connect to the last device directly;
                                // it restarts scanning, which only happens if restartConnection's
                                // conditions hold.
                                restartConnection()
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * postValue works from any thread; if several dialogs are posted before the main thread runs,
     * observers receive only the last one.
     */
    open fun openDeviceOptionDialog(deviceOptionDialog: GenericVerticalOptionDialog) {
        deviceOptionDialogLiveData.postValue(deviceOptionDialog)
    }

    open fun openIssueWithDeviceConnectionDialog(dialog: GenericVerticalOptionDialog) {
        issueWithConnectionDialogLiveData.postValue(dialog)
    }

    open fun openPrivacyPolicyDialog(dialog: BaseDialog) {
        privacyPolicyDialogLiveData.postValue(dialog)
    }

    private fun restartConnection() {
        Log.e("CommandExecutor", "RestartConnection in BaseActivity")
        Log.e(
            "CommandExecutor",
            "AppLevelData.isAppBackgrounded -> ${AppLevelData.isAppBackgrounded}"
        )
        Log.e("CommandExecutor", "canEnsureConnection() -> ${canEnsureConnection()}")
        Log.e(
            "CommandExecutor",
            "isAnyDeviceWithAutoConnection() -> ${isAnyDeviceWithAutoConnection()}"
        )
        // All five conditions must hold; a backgrounded app, a connection already in progress, no
        // auto-connect device or missing Bluetooth permissions each skip the restart silently.
        if (!AppLevelData.isAppBackgrounded
            && !AppLevelData.isDeviceConnecting
            && canEnsureConnection()
            && isAnyDeviceWithAutoConnection()
            && isAllBluetoothPermissionsGranted()
        ) {
            Log.e("CommandExecutor", "calling restartScanningForStartConnection")
            commandExecutor.restartScanningForStartConnection()
        }
    }

    private fun isAnyDeviceWithAutoConnection(): Boolean {
        val knownDevices = KnownDevice.getAllKnownDevices()
        Log.e(
            "CommandExecutor",
            "isAnyDeviceWithAutoConnection -> knownDevices -${knownDevices}"
        )
        // True when at least one known device has auto-connect enabled.
        return knownDevices.count { it.isEnableForAutoConnect } > 0
    }

    /**
     * Runs on the UI thread because setting LiveData.value directly must happen on the main
     * thread. It clears the shared fill volumes and lists and resets the command state to
     * NONE/NONE.
     */
    fun updateDataOnLidOpen() {
        runOnUiThread {
            cartridgeFillVolumes.clear()
            clearLists()
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                Companion.PrimingCommand.NONE,
                Companion.PrimingCommand.NONE, true, true
            )

        }
    }


    fun deviceIsReadyCalled(
        status: Boolean,
        fromBaseActivity: Boolean,
        commandExecutor: CommandExecutor,
        callback: (() -> Unit)? = null
    ) {
        // NONE means no priming sequence is running; any other value means this ready signal ends
        // a step of a running sequence.
        when (baseActivityViewModel.currentlyExecutedCommand()) {
            Companion.PrimingCommand.NONE -> {
                // When extra priming is detected, a persisted "newCartridgesLoaded" event records
                // the primed tube ids.
                if (checkForExtraPriming()) {
                    createEvent(
                        isAppEvent = true,
                        name = "newCartridgesLoaded",
                        valueInList = getPrimedTubeIds()
                    )
                }
                if (status) {
                    if (cartridgeState != Companion.CartridgeState.CARTRIDGE_EXPIRED)
                        setCartridgeState(Companion.CartridgeState.OK)
                    checkForDialogIsAlreadyShownOrNot()

                    // The dialog is told of success if it is either visible or merely added.
                    if(primingStartDialog?.isVisible == true || primingStartDialog?.isAdded == true){
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    }
                } else {
                    // A failed ready status either triggers revalidation, when called from this
                    // class, or updates an open priming dialog.
                    when {
                        fromBaseActivity -> {
                            checkForDialogIsAlreadyShownOrNot()
                        }
                        else -> {
                            checkForPrimingDialogAndUpdate(callback)
                        }
                    }
                }
            }
            else -> {
                // A failed current command leaves the sequence state untouched. Otherwise PURGE is
                // recorded with the maintenance-primed tube ids before the purge is sent, and any
                // other next command ends the sequence at NONE/NONE.
                if (!baseActivityViewModel.isCurrentCommandFailed()) {
                    val nextCommandToBeExecuted = baseActivityViewModel.nextCommandToBeExecuted()
                    when (nextCommandToBeExecuted) {
                        Companion.PrimingCommand.PURGE -> {
                            baseActivityViewModel.currentExecutedCommand.value =
                                PrimingCommandExecution(
                                    Companion.PrimingCommand.PURGE,
                                    Companion.PrimingCommand.NONE,
                                    tubeIdsOnWhichPurgeExecuted = getMaintenancePrimedTubeIds()
                                )
                            baseActivityViewModel.callPurgeCommand(commandExecutor)
                        }
                        else -> {
                            baseActivityViewModel.currentExecutedCommand.value =
                                PrimingCommandExecution(
                                    Companion.PrimingCommand.NONE,
                                    Companion.PrimingCommand.NONE
                                )
                        }
                    }
                }
            }
        }

        // Sent on every path, whatever status or branch was taken.
        val intent =  Intent("deviceReady")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Does nothing unless the priming dialog is visible; in that case it marks the priming flow
     * updated and then runs the callback, if one was given.
     */
    private fun checkForPrimingDialogAndUpdate(callback: (() -> Unit)?) {
        val isDialogShowing = primingStartDialog?.isVisible == true
        if (isDialogShowing) {
            baseActivityViewModel.primingFlowUpdated(true)
            if (callback != null) {
                callback()
            }
        }
    }

    /**
     * Despite the name, it performs no check itself; it only posts true to the validation
     * LiveData.
     */
    fun checkForDialogIsAlreadyShownOrNot() {
        validateCartridgeStateAndProceedLiveData.postValue(true)
    }

    /**
     * A failure is raised only when the priming dialog is visible with status INPROGRESS and the
     * lid is not reported open. The command state is reset before primingFailCase runs.
     */
    fun checkForShowPrimingFail() {
        val isPrimingFlowInProgress =
            primingStartDialog?.isVisible == true && primingStartDialog?.currentCallFunctionStatus() == PrimingStartDialog.PrimingFunction.INPROGRESS
        showPrimingFail = isPrimingFlowInProgress
        if (isPrimingFlowInProgress && !baseActivityViewModel.isLidOpened()) {
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                Companion.PrimingCommand.NONE, Companion.PrimingCommand.NONE,
                true
            )
            primingFailCase(true)
        }
    }

    /**
     * Sets every listener on the executor to null, so its events no longer call into this
     * activity.
     */
    private fun clearConnectivityCallbacks(executor: CommandExecutor) {
        executor.onDeviceLocationNotAvailableListener = null
        executor.onBluetoothNotAvailableListener = null
        executor.onDeviceDisconnectedListener = null
        executor.onDeviceConnectedListener = null
        executor.onCartridgePrimingRequiredListener = null
        executor.onCartridgeFlushingRequiredListener = null
        executor.onCartridgeMaintenanceListener = null
        executor.onCartridgePrimingPendingListener = null
        executor.onCartridgeSetMismatch = null
        executor.onDeviceReady = null
        executor.onLidOpenedListener = null
        executor.onBatteryAlarmListener = null
        executor.onTravelEvent = null
        executor.onCartridgeMissingListener = null
        executor.onCartridgeExpiredListener = null
        executor.onCartridgeLowListener = null
        executor.onColorUniverseListener = null
        executor.onDeviceInformationUpdatedListener = null
        executor.onBatteryLevelListener = null
        executor.onHandShakedListener = null
        executor.onDeviceConnectionFailedListener = null
        executor.onDeviceNotAvailableInPairingModeListener = null
        executor.onMotorIssueListener = null
        executor.onCartridgeEmptyListener = null
    }

    /**
     * An unknown tubeId finds no status and changes nothing. For a found tube, dispensed is always
     * cleared, even for types not listed. PRIMING_PENDING sets both the extra-priming flag and the
     * pending flag.
     */
    private fun addPrimingDataForTube(tubeId: Int, primingType: Companion.PrimingType) {
        val status = tubeStatusList.find { it.tubeId == tubeId }
        status?.apply {
            this.isDispensed = false
            when (primingType) {
                Companion.PrimingType.ONLY_PRIMING -> this.isPrimingRequired = true
                Companion.PrimingType.EXTRA_PRIMING -> this.isExtraPrimingRequired = true
                Companion.PrimingType.MAINTENANCE_PRIMING -> this.isMaintenanceRequired = true
                Companion.PrimingType.PRIMING_PENDING -> {
                    this.isExtraPrimingRequired = true
                    this.isCartridgePrimingPending = true
                }
                else -> Unit
            }
        }
    }

    /**
     * Each callback defaults to this class's own handler, so callers override only the branches
     * they need. The missing, mismatch and expired branches first dismiss any priming dialog,
     * because those problems outrank priming.
     */
    private fun validateCartridgeStateAndProceed(
        onCartridgeMissing: () -> Unit = this::onCartridgeMissing,
        onCartridgeMismatch: () -> Unit = this::onCartridgeMismatch,
        onCartridgeExpired: (isCartridgeManagerCTARequired : Boolean) -> Unit = this::onCartridgeExpired,
        onCartridgeOk: (() -> Unit)? = null,
        onPrimingStartCall: (() -> Unit)? = null,
        isCartridgeManagerCTARequired : Boolean = true
    ) {
        when (cartridgeState) {
            CartridgeState.CARTRIDGE_MISSING -> {
                popPrimingRequiredIfExist()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to cartridge missing, closing mismatch dialog if visible or opening
                onCartridgeMissing()
            }
            CartridgeState.CARTRIDGE_MISMATCH -> {
                popPrimingRequiredIfExist()
                onCartridgeMismatch()
            }
            CartridgeState.CARTRIDGE_EXPIRED -> {
                popPrimingRequiredIfExist()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to cartridge expired on to mismatched, closing mismatch dialog if visible or opening
                onCartridgeExpired(isCartridgeManagerCTARequired)
            }
            CartridgeState.PRIMING_REQUIRED -> {
                closeDialog()
                // With no custom priming action, the mismatch dialog is closed. Priming then
                // begins at once if its dialog is showing. Otherwise the prompt is raised only
                // while the global WAS_PRIMING_MISMATCH_POPUP_SHOWN flag is false. The flag is set
                // before the prompt and is never cleared here, so later passes show nothing.
                if (onPrimingStartCall == null) {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to mandatory priming required on to mismatched popup, closing mismatch dialog if visible or opening
                    if (primingStartDialog?.isVisible == true) {
                        // priming popup already visible: start priming directly
                        baseActivityViewModel.primingFlowUpdated(true)
                        onPrimeNowClicked(primingFlushingRequiredTubes)
                    } else {
                        if (!WAS_PRIMING_MISMATCH_POPUP_SHOWN) {
                            WAS_PRIMING_MISMATCH_POPUP_SHOWN = true
                            onPrimingRequired()
                        }
                    }
                } else {
                    onPrimingStartCall()
                }
            }
            CartridgeState.OK -> {
                onCartridgeOk?.invoke()
            }
            else -> {}
        }
    }

    /**
     * Checks run in a fixed priority: missing, mismatch, expired, travel mode, a shade from a
     * different colour universe, priming, then OK. The first match wins, so a device in travel
     * mode with a missing cartridge shows only the missing dialog. onCartridgeNotOk fires on every
     * blocking branch. The expired branch shows its dialog but still calls onCartridgeOk.
     */
    fun validateCartridgeStateAndProceedForDispensing(
        shade: Shade? = null,
        onCartridgeMissing : () -> Unit = this::onCartridgeMissing,
        onCartridgeMismatch: () -> Unit = this::onCartridgeMismatch,
        onCartridgeExpired: (isCartridgeManagerCTARequired : Boolean) -> Unit = this::onCartridgeExpired,
        onTravelModeEnabled: () -> Unit = this::onTravelModeEnabled,
        onCartridgeOk: (() -> Unit)? = null,
        onCartridgeNotOk: (() -> Unit)? = null,
    ) {

        val deviceId = commandExecutor.getBeamDeviceConnected()?.deviceId
        // Travel mode comes from the connected beam device's record when one is connected. A null
        // result is treated as not in travel mode.
        var travelMode : Boolean? = when(deviceId) {
            null -> CurrentDevice.getCurrentDevice()?.travelMode // no beam device connected: fall back to the locally stored device
            else -> commandExecutor.getDeviceById(deviceId)?.travelMode
        }

        if (cartridgeState == CartridgeState.CARTRIDGE_MISSING) {
            onCartridgeMissing()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.CARTRIDGE_MISMATCH) {
            onCartridgeMismatch()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.CARTRIDGE_EXPIRED) {
            onCartridgeExpired(true)
            onCartridgeOk?.invoke()
        } else if (travelMode == true) {
            onTravelModeEnabled()
            onCartridgeNotOk?.invoke()
        } else if (isDifferentColorUniverse(universeString = shade?.colorUniverse)) {
            onCartridgeMissingECommerce(shade?.colorUniverse)
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.PRIMING_REQUIRED) {
            closeDialog()
            onPrimingRequired()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.OK) {
            closeDialog()
            onCartridgeOk?.invoke()
        }
    }

    fun popPrimingRequiredIfExist() {
        if (primingStartDialog?.isVisible == true) {
            primingStartDialog?.dismiss()
        }
    }

    fun setCartridgeState(cartridgeState: CartridgeState) {
        // a state ordered before the current one is ignored, unless it is OK
        if (cartridgeState != CartridgeState.OK && cartridgeState < Companion.cartridgeState)
            return
        Companion.cartridgeState = cartridgeState
        if (cartridgeState == CartridgeState.OK)
            clearLists()
        val intent = Intent("cartridgeStateChanged")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    
    fun onCartridgeMissing() {
        val deviceId = commandExecutor.getBeamDeviceConnected()?.deviceId
        // Sorting puts the canal numbers in ascending order in the message. For example, a set
        // holding 3 and 1 reads as canals 1 and 3. Counts other than one to three go to the else
        // branch.
        val missingCanals = missingTubes.toList().sorted()
        // With no connected beam device no dialog opens, because the message needs the device's
        // hex id.
        if (deviceId != null) {
            val message = when(missingCanals.size) {
                1 -> getString(R.string.Alert_Cartridge_Missing_One_Canal_text, deviceId.toHexDeviceId(), missingCanals[0])
                2 -> getString(R.string.Alert_Cartridge_Missing_Two_Canals_text, deviceId.toHexDeviceId(), missingCanals[0], missingCanals[1])
                3 -> getString(R.string.Alert_Cartridge_Missing_Three_Canals_text, deviceId.toHexDeviceId(), missingCanals[0], missingCanals[1], missingCanals[2])
                else -> ""
            }
            openDialog(GenericVerticalOptionDialog.getCartridgeMissingDialog(message, ::closeDialog))
        }
    }

    fun onCartridgeMissingECommerce(colorUniverseString: String?) {
        // A null colour universe shows nothing.
        if (colorUniverseString != null)
            showFragment(
                fragment = MissingCartridgeFragment.newInstance(colorUniverseString),
                addToBackStack = true
            )
    }

    fun onCartridgeMismatch() {
        // This only posts to the view model, and the observer of cartridgeMismatchDialogState
        // opens the dialog. postValue delivers later on the main thread, so if several values are
        // posted before delivery, the last one wins.
        baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to false)
    }

    /**
     * Builds its message the same way as onCartridgeMissing, but from expiredTubes. The flag is
     * passed unchanged to getCartridgeExpiredDialog.
     */
    fun onCartridgeExpired(isCartridgeManagerCTARequired : Boolean = true) {
        val deviceId = commandExecutor.getBeamDeviceConnected()?.deviceId
        val expiredCanals = expiredTubes.toList().sorted()
        if (deviceId != null) {
            val message: String = when(expiredCanals.size) {
                1 -> getString(R.string.Alert_Cartridge_Expired_One_Canal_text, deviceId.toHexDeviceId(), expiredCanals[0])
                2 -> getString(R.string.Alert_Cartridge_Expired_Two_Canals_text, deviceId.toHexDeviceId(), expiredCanals[0], expiredCanals[1])
                3 -> getString(R.string.Alert_Cartridge_Expired_Three_Canals_text, deviceId.toHexDeviceId(), expiredCanals[0], expiredCanals[1], expiredCanals[2])
                else -> ""
            }
            openDialog(GenericVerticalOptionDialog.getCartridgeExpiredDialog(message,
                {
                    // The primary action closes this dialog before opening the cartridge manager.
                    // The other action only closes it.
                    closeDialog()
                    onOpenCartridgeManagerClicked()
                },
                ::closeDialog,
                isCartridgeManagerCTARequired))
        }
    }

    //    ================================================================================================
    //    START BASE LAYER CALLBACKS AND RELATED FUNCTIONS
    //    ================================================================================================

    /**
     * The positive button closes the alert and then sends a command to turn travel mode off; the
     * negative button only closes the alert.
     */
    fun onTravelModeEnabled() {
        openDialog(
            GenericDialog.getInstance(
                title = getString(R.string.Alert_TravelModeOn_title),
                message = getString(R.string.Alert_TravelModeOn_message),
                onPositiveCtaClick = {
                    closeDialog()
                    CommandExecutor.getInstance(this).executeSetTravelModeCommand(false)
                },
                ctaPositiveTitle = getString(R.string.Disable_text),
                onNegativeCtaClick = {
                    closeDialog()
                }, ctaNegativeTitle = getString(R.string.Cancel_text)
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
                fillLowMessage = when (sortedCartridges.size) {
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
                }, openCartridgeManager = {
                    closeDialog()
                    onOpenCartridgeManagerClicked()
                }, closeDialog = {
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
                openDeviceManager = {
                    closeDialog()
                    openDeviceManager()
                }, closeDialog = {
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

    open fun onDeviceOptionClicked() {
        closeDeviceOptionDialog()
    }

    open fun onOpenSmartBoxesClicked() {
        closeDeviceOptionDialog()
    }

    open fun onSelectCategoryClicked(description: String) {
        closeIssueWithConnectionDialog()
    }

    /**
     * Closes the privacy dialog first, then goes through the support handler, which also closes
     * any general dialog.
     */
    open fun onSubmitFeedbackClicked() {
        closePrivacyPolicyDialog()
        onTextClickToOpenCustomerSupport()
    }

    open fun onCartridgeManagerClicked() {
        closeDeviceOptionDialog()
    }

    /**
     * A priming request goes straight to onPrimeNowClicked with the same tube set.
     */
    override fun onPrimingRequired(cartridgeTubes: HashSet<Int>) {
        onPrimeNowClicked(cartridgeTubes)
    }

    open fun onSanitizationRequired() {
        // The splash screen never shows the sanitize prompt.
        if (this !is SplashActivity)
            showDialog(GenericVerticalOptionDialog.getSanitizeNowDialog(onSanitizationRequired))
    }

    open fun onCartridgeFillLow(cartridgeFillVolume: HashMap<Int, Float>) {
        // Only a non-empty map triggers the dialog; its two actions are empty lambdas.
        if (cartridgeFillVolume.isNotEmpty())
            showDialog(GenericVerticalOptionDialog.getCartridgeFillLowDialog("", {}, {}))
    }

    open fun onBeamConnected() {}

    open fun onScanInProgress() {}

    open fun onEnsureConnectionFailed() {}

    open fun onBeamDisconnected() {}

    open fun onDeviceConnected(deviceId: Long) {}

    /**
     * The base answer is false; subclasses return true to allow the not-connected prompt.
     */
    open fun canShowPersoNotConnectedDialog(): Boolean {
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
        return activitySupportsAutomaticConnection && KnownDevice.hasKnownDevice()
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
        if (activitySupportsAutomaticConnection) {
            initializeBleAndBaseLayerCallback()
            // If everything is granted, connection starts right away. Otherwise the permission
            // prompt needs a known device and the AppLevelData flag still unset.
            if (isAllBluetoothPermissionsGranted()) {
                checkAndStartBeamConnectivity()
            } else if (canEnsureConnection() && activitySupportsAutomaticConnection && !AppLevelData.isBluetoothPermissionsNotAvailableShown) {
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
        unregisterReceiver(bluetoothStateChangeReceiver)
    }

    private fun initializeBleAndBaseLayerCallback() {
        // Runs whenever the held manager's callback is not this activity, so a screen that starts
        // again takes the shared callback back.
        if (bleManager?.baseLayerCallback !== this) {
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

    private fun hasActivityResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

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
                            REQUEST_LOCATION_CHECK
                        )
                        closeDialog()
                    },
                    {
                        // A declined prompt is reported with the same request code used for the
                        // settings screen.
                        locationServiceGranted(REQUEST_LOCATION_CHECK, false)
                        closeDialog()
                    }
                )
            )
        } else {
            // GPS already on, so success is reported without showing anything.
            locationServiceGranted(REQUEST_LOCATION_CHECK, true)
        }
    }
    //    ================================================================================================
    //    END HELPER FUNCTIONS
    //    ================================================================================================

    /**
     * Each step stops after launching a system request and is resumed from the matching result
     * callback: 1100 resumes via permissionGranted, 1102 via bluetoothServiceGranted.
     */
    protected fun checkAndAskForLocationAndBluetooth() {
        if (checkAndRequestLocationAndBluetoothRelatedPermissions()) {
            // isBluetoothRequestSent keeps a repeated call from launching a second enable request
            // while one is pending; onActivityResult clears it for 1102.
            if (isBluetoothAvailable()) {
                checkAndAskForLocationService()
            } else if (!isBluetoothRequestSent) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // 1102: bluetooth enable request
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE)
                isBluetoothRequestSent = true
            }
        }
    }

    //region Beam Related Functions
    private fun checkAndRequestLocationAndBluetoothRelatedPermissions(): Boolean {
        // Only permissions not yet granted are requested; the method returns true only when none
        // are missing, and false means a request is now in flight.
        val permissionsToRequest = listOfLocationAndBluetoothPermissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (permissionsToRequest.isNotEmpty()) {
            // 1100: location and bluetooth permissions request
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS)
        } else {
            return true
        }
        return false
    }

    private fun checkAndRequestCameraPermissions(requestCode: Int): Boolean {
        // Same pattern as the location check, but the caller's request code is used so the grant
        // can be told apart in permissionGranted.
        return if (ContextCompat.checkSelfPermission(this, cameraPermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(cameraPermission), requestCode)
            false
        } else {
            true
        }
    }
    //endregion

    /**
     * Opens a dialog for user to select options for Image
     */
    protected fun selectImage(takePhotoCallback: () -> Unit, galleryCallback: () -> Unit, removePhotoCallback: () -> Unit) {
        // Each option in the dialog just forwards to the caller's matching lambda;
        // hasProfilePictureUri() is passed along to the dialog.
        openDialog(
            PictureChooseOptionDialog.newInstance(
                hasProfilePictureUri(),
                object : PictureChooseOptionDialog.Callback {
                    override fun takePhotoCallback() {
                        takePhotoCallback.invoke()
                    }

                    override fun galleryCallback() {
                        galleryCallback.invoke()
                    }

                    override fun removePhotoCallback() {
                        removePhotoCallback.invoke()
                    }

                    override fun closePhotoDialog() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * @param requestCode - request code of the permission request
     * @param granted - whether the permission was granted
     * override this function in child Activity while use it
     */
    open fun permissionGranted(requestCode: Int, granted: Boolean) {
        // Only a granted 1100 on a screen that supports automatic connection restarts the chain,
        // which this time finds permissions granted and moves on to the Bluetooth check.
        if (activitySupportsAutomaticConnection && requestCode == REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS && granted)
            checkAndAskForLocationAndBluetooth()
    }

    /**
     * @param requestCode - request code of the bluetooth enable request
     * @use - function to be called when bluetooth Service related Error is resolved
     * override this function in child Activity while use it
     */
    open fun bluetoothServiceGranted(requestCode: Int, granted: Boolean) {
        // Any other request code, or a refused enable request, shows the Bluetooth-off toast
        // instead of continuing.
        if (activitySupportsAutomaticConnection) {
            if (requestCode == BLUETOOTH_REQUEST_CODE && granted) {
                checkAndAskForLocationService()
            } else {
                Toast.makeText(this, getString(R.string.Error_bluetooth_off_text), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * @param requestCode - request code of the location service request
     * @use - function to be called when location Service related Error is resolved
     * override this function in child Activity while use it
     */
    open fun locationServiceGranted(requestCode: Int, granted: Boolean) {
        if (activitySupportsAutomaticConnection) {
            // A granted location service is not enough on its own; all Bluetooth permissions must
            // also still be granted before connectivity starts.
            if (granted && isAllBluetoothPermissionsGranted()) {
                checkAndStartBeamConnectivity()
            } else {
                Toast.makeText(this, getString(R.string.Enable_Location_Message_Text), Toast.LENGTH_SHORT).show()
            }
        }
    }


    protected open fun validateBluetoothRelatedAppPermissions() {
        // When nothing is missing, no system dialog appears, so the grant is reported directly as
        // if the result had arrived.
        if (checkAndRequestLocationAndBluetoothRelatedPermissions()) {
            permissionGranted(REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS, true)
        }
    }

    protected fun validateAppCameraPermission(requestCode: Int) {
        if (checkAndRequestCameraPermissions(requestCode)) {
            permissionGranted(requestCode, true)
        }
    }

    /**
     * The order is: open dialog, then the fragment in the container, then handleBackPressed, and
     * only then the default behaviour.
     */
    final override fun onBackPressed() {
        if (dialog != null) {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        } else {
            val fragment = fragmentContainerId?.let { supportFragmentManager.findFragmentById(it) }
            // A fragment that is not a BaseFragment, or whose onBackPressed returns false, lets
            // the press fall through.
            if (fragment !is BaseFragment || !fragment.onBackPressed()) {
                if (!handleBackPressed()) {
                    super.onBackPressed()
                }
            }
        }
    }

    private fun checkPermissionDenyStateAndShowDialog(permissionName: String, requestCode: Int) {
        // True means the user denied before but can still be asked, so a grant button is offered;
        // false means the system will not ask again, so the user is sent to app settings instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            showPermissionDialog(getString(R.string.Error_text),
                if (requestCode == REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS) getString(R.string.NSBluetoothPeripheralUsageDescription)
                else getString(R.string.NSCameraUsageDescription),
                getString(R.string.grant_permission),
                getString(R.string.Cancel_text),
                { dialog, _ ->
                    dialog.dismiss()
                    if (requestCode == REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS) validateBluetoothRelatedAppPermissions()
                    else validateAppCameraPermission(requestCode)
                },
                { dialog, _ ->
                    dialog.dismiss()
                    permissionGranted(requestCode, false)
                })
        } else {
            showPermissionDialog(getString(R.string.Error_text),
                if (requestCode == REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS) getString(R.string.NSBluetoothPeripheralUsageDescription)
                else getString(R.string.permission_denied_and_never_ask_msg),
                getString(R.string.Settings_text),
                getString(R.string.Cancel_text), { dialog, _ ->
                    dialog.dismiss()
                    // Opens this app's details page in system settings, where permissions can be
                    // switched on by hand.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            packageName, null
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }, { dialog, _ ->
                    dialog.dismiss()
                    permissionGranted(requestCode, false)
                })
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val imageFileName = "JPEG_PersoImageCapture"
        // createTempFile adds a random part between prefix and suffix, so each call makes a new
        // file; if getExternalFilesDir returns null, the system temp directory is used.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
    }

    // 901: device pairing request
    fun openDeviceManagerScreen() = startActivityForResult(DevicePairingActivity.getIntent(this, false), 901)

    /**
     * The dialog is chosen from the first denied permission; the request is treated as granted
     * only when no result is denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val deniedIndex = grantResults.indexOfFirst { it == PackageManager.PERMISSION_DENIED }
        if (deniedIndex >= 0) {
            checkPermissionDenyStateAndShowDialog(permissions[deniedIndex], requestCode)
        } else {
            permissionGranted(requestCode, true)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Open a Camera screen for user to take a picture
     */
    protected fun startCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, the camera is still launched, but without EXTRA_OUTPUT,
        // and imageUri keeps its old value.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            null
        }

        photoFile?.also {
            val providerFile: String = "com.loreal.ysl.perso.lips.fileProvider"
            // A FileProvider content URI lets the camera app write into this app's private file;
            // imageUri is kept so the result for request code 0 can find the photo.
            imageUri = FileProvider.getUriForFile(this, providerFile, it)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }

        try {
            // ActivityNotFoundException is thrown when no installed app handles the capture
            // intent.
            startActivityForResult(takePictureIntent, RESULT_CODE_IMAGE_CAPTURE)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_supports_action, Toast.LENGTH_SHORT).show()
        }
    }

    //region Activity Callback Functions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 2 and 3 hand the picked image URI to the fragment found by its class-name tag; if
        // that fragment is not attached, the result is dropped.
        when (requestCode) {
            // gallery image for the shade stylist
            RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK -> {
                if (resultCode == RESULT_OK && data != null && resultCode != RESULT_CANCELED) {
                    val shadeStylistFragment =
                        supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment
                    shadeStylistFragment?.setupPickColorComponent(data.data)
                }
            }
            // gallery image for the shade match
            RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID -> {
                if (resultCode == RESULT_OK && data != null && resultCode != RESULT_CANCELED) {
                    val shadeMatchFragment =
                        supportFragmentManager.findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment
                    shadeMatchFragment?.setupPickColorComponent(data.data)
                }
            }
            // The adapter's current state is used rather than resultCode, and the flag is cleared
            // so a later check may ask again.
            BLUETOOTH_REQUEST_CODE -> {
                bluetoothServiceGranted(BLUETOOTH_REQUEST_CODE, isBluetoothAvailable())
                isBluetoothRequestSent = false
            }
            REQUEST_LOCATION_CHECK -> {
                // Success is judged by checkGpsStatus() at return time, not by resultCode.
                locationServiceGranted(REQUEST_LOCATION_CHECK, checkGpsStatus())
            }
            901 -> {
                checkForDialogIsAlreadyShownOrNot()
            }
        }
    }
    //endregion

    fun handleFailedConnectionRetry(deviceId: Int, isConnectionManually: Boolean) {
        // A retry is counted only for a known device while nothing is connected and no connection
        // dialog is showing.
        val connectedAlready = commandExecutor.getBeamDeviceConnected()

        val knownDevice = KnownDevice.getKnownDevice(deviceId)
        val isDialogAlreadyShowing = issueWithConnectionDialogLiveData.value?.hasDialogRemoved()?.not() ?: false

        if (knownDevice != null && connectedAlready == null && !isDialogAlreadyShowing) {
            val retryCount = knownDevice.incrementFailedConnectionCount()
            Log.e("CommandExecutor", "retryCount -> $retryCount dialogCount -> ${knownDevice.connectionIssueDialogCount}")

            if (isConnectionManually) {
                // Manual connections show the dialog on every failure from the fifth on. Automatic
                // ones show it only at counts 5, 10 and 15: 10 % 5 == 0 and 10 <= 15 shows it,
                // while 20 passes the modulo test but fails the limit.
                if (retryCount >= 5) {
                    openIssueWithConnectionDialog(knownDevice)
                }
            } else if (retryCount % 5 == 0 && retryCount <= 15) {
                openIssueWithConnectionDialog(knownDevice)
            }
        }
    }

    private fun openIssueWithConnectionDialog(knownDevice: KnownDevice) {
        // Wrapped in runOnUiThread so the dialog work runs on the main thread whatever thread the
        // caller is on.
        runOnUiThread {
            val onConnectionIssueDialogCount = knownDevice.incrementConnectionIssueDialogCount()
            // The flag becomes true from the third dialog on, since the count is incremented
            // before the comparison. The second action also resets that count, and the third is
            // the only one calling openScanWithReset(true).
            openIssueWithDeviceConnectionDialog(GenericVerticalOptionDialog.getIssueWithConnectionDialog(onConnectionIssueDialogCount > 2,
                {
                    openScanWithReset(false)
                }, {
                    openScanWithReset(false)
                    knownDevice.resetConnectionIssueDialogCount()
                }, {
                    openScanWithReset(true)
                }))

            // Records a connection-error event each time this dialog is opened.
            createEvent(true, "error", "Connection Error")
        }
    }

    /**
     * Closes the connection issue dialog and scans again; with reset, the failed-connection and
     * dialog counts of every known device start over first.
     */
    private fun openScanWithReset(reset: Boolean) {
        closeIssueWithConnectionDialog()
        if (reset) KnownDevice.getAllKnownDevices().forEach { it.resetConnectionCount() }
        restartConnection()
    }

    override fun onCartridgeManagerBackNavClick() {
        popBackStack()
    }

    /**
     * Logs the shop event with its source page, then opens the region's e-commerce URL in-app; the
     * lambda restores task icons and shows the generic error dialog. A null region opens nothing.
     */
    override fun onShopClick() {
        val data = JsonObject()
        data.addProperty("fromPage", "Cartridge Manager Screen")
        createEvent(false, "ecommerceShop", valueInJsonObject = data)
        if (getSelectedRegion() == Region.CHINA) {
            // For China, the WeChat mini program is tried first, and the in-app URL is only a
            // fallback when it does not open.
            if (openEcommerceForChina()) return
            getSelectedRegion()?.eCommerceUrl?.let {
                openUrlInApp(it, {
                    showTaskIcons()
                    openDialog(GenericVerticalOptionDialog.getGenericVerticalDialogWithError())
                })
            }
        } else
            getSelectedRegion()?.eCommerceUrl?.let {
                openUrlInApp(it, {
                    showTaskIcons()
                    openDialog(GenericVerticalOptionDialog.getGenericVerticalDialogWithError())
                })
            }
    }

    /**
     * The Boolean returned by openWeChatMini decides whether the shop flow stops here.
     */
    fun openEcommerceForChina(): Boolean {
        return WeChat(this).openWeChatMini()
    }

    override fun onCartridgeManagerCartridgeNeedsPriming(cartridge: Int) {
        // Passes isCartridgeManagerCTARequired = false and routes the priming case to onPrimingRequired.
        validateCartridgeStateAndProceed(onPrimingStartCall = {
            onPrimingRequired()
        }, isCartridgeManagerCTARequired = false)
    }

    override fun onCartridgeManagerMismatchCall() {
        onCartridgeMismatch()
    }

    override fun onSearchForTroubleshootingClick() {
        // Added to the back stack so back returns to the previous screen.
        showFragment(TroubleshootingContentFragment.getInstance(), addToBackStack = true)
    }

    @CallSuper
    override fun onItemClick(article: HelpAndSupportArticle, sectionTitle: Int) {
        // Video articles open the player and every other article type opens the detail fragment;
        // both are pushed onto the back stack.
        showFragment(
            when (article.type) {
                ArticleDataType.video -> VideoTutorialPlayerFragment.getInstance(
                    VideoTutorial(
                        contentInInt = article.description.items[0].value,
                        previewPortrait = article.previewUrl ?: "",
                        titleInInt = article.heading,
                        videoUri = article.videoUrl ?: ""
                    )
                )
                else -> UserManualAndTroubleshootDetailFragment.getInstance(
                    article,
                    sectionTitle
                )
            },
            addToBackStack = true
        )
    }

    open fun showLoader() {}

    open fun hideLoader() {}

    /**
     * No-op by default; screens that hide their task icons while a page opens show them again.
     */
    open fun showTaskIcons() {}

    open fun isLoaderVisible(): Boolean = false

    /**
     * Subclasses that override this must call super, as CallSuper requires.
     */
    @CallSuper
    open fun callToCloseActivity() {}

    open fun deviceNotAvailableInPairingMode(deviceId: Int) {

    }

    fun showNoInternetDialog() {
        // Two guards stop a stack of dialogs: a visible dialog returns at once, and the global
        // flag blocks a second request from any activity.
        if (dialog?.isVisible == true) return
        if (AppLevelData.isNoInternetDialogIsShown)
            return
        // The flag is set before the dialog is shown and is not cleared here, so a later call is a
        // no-op until other code resets it.
        AppLevelData.isNoInternetDialogIsShown = true
        callToShowNoInternetDialog()
    }


    protected open fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * Has no guards and skips the shared flag, so calling it directly can show the dialog again.
     */
    fun callToShowNoInternetDialog() {
        showErrorDialog(
            message = getString(R.string.No_Internet_Connection_text),
            ctaTitle = getString(R.string.OK_text)
        )
    }

    /**
     * Opens the dedicated ErrorDialog instance through openDialog rather than showErrorDialog, and
     * it also ignores the shared flag.
     */
    fun openNoInternetDialog() = openDialog(
        ErrorDialog.getNoInternetInstance(this))


    override fun onTextClickToOpenUrlFromHelpAndSupport(url: String) {
        // Passes showNoInternetDialog as the callback given to openUrlInApp, so that path gets the
        // same duplicate guard.
        this.openUrlInApp(url) { showNoInternetDialog() }
    }

    override fun onTextClickToOpenTourFromHelpAndSupport(isHome: Boolean) {
        // true restarts home with the app tour; false opens the shade picker in tour mode.
        if (isHome) {
            HomeActivity.startHomeAndAppTour(this)
        } else {
            // Create Shade
            startActivity(
                ShadePickerAndDispenseActivity.getIntent(
                    this,
                    isForShadeCreateTour = true
                )
            )
        }
    }

    override fun onTextClickToOpenArticleFromHelpAndSupport(
        @StringRes articleResId: Int
    ) {
        // Scans the troubleshooting sections in order for an article whose heading resource id
        // matches.
        val sections = HelpAndSupportDataSeeder.getTroubleshootingList()
        for (section in sections) {
            section.articles.find { it.heading == articleResId }?.let {
                showFragment(
                    UserManualAndTroubleshootDetailFragment.getInstance(
                        article = it,
                        sectionTitle = section.sectionTitle
                    ),
                    addToBackStack = true
                )
                // Stops at the first match, so an id in several sections opens under the first
                // section's title; with no match nothing is shown.
                return

            }
        }
    }

    override fun onTextClickToOpenCustomerSupport() {
        showFragment(
            CustomerCareFragment.getInstance(),
            addToBackStack = true
        )
    }

    data class PrimingCommandExecution(
        val currentlyExecutedCommand: PrimingCommand,
        val nextCommandToBeExecuted: PrimingCommand,
        val isFailure: Boolean = false,
        val isLidOpen: Boolean = false,
        val tubeIdsOnWhichFlushingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichPrimingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichExtraPrimingExecuted: List<Int> = emptyList(),
        val tubeIdsOnWhichPurgeExecuted: List<Int> = emptyList(),
    )

}
