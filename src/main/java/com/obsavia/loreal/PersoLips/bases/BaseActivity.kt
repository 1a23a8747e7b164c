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
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.CartridgeMismatchDialog
import com.obsavia.loreal.PersoLips.dialogs.LidOpenDialog
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.viewmodels.BaseActivityViewModel

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    companion object {
        const val BLUETOOTH_REQUEST_CODE = 1102
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_LOCATION_AND_BLUETOOTH_PERMISSIONS = 1100
        const val REQUEST_LOCATION_CHECK = 1101
        private val primingFlushingRequiredTubes = hashSetOf<Int>()
        /**
         * Holds one ExtraPrimeStatus for each of the indices 0, 1 and 2, created once per process
         * rather than once per activity.
         */
        private var tubeStatusList = mutableListOf(ExtraPrimeStatus(0), ExtraPrimeStatus(1), ExtraPrimeStatus(2))
        private var cartridgeState: CartridgeState = CartridgeState.OK
        private val missingTubes = hashSetOf<Int>()
        private val expiredTubes = hashSetOf<Int>()
        private val motorStallTubes = hashSetOf<Int>()
        private val cartridgeFillVolumes = hashMapOf<Int, Float>()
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
    private var deviceFoundTimerIsRunning = false
    private var isBluetoothRequestSent = false
    private var showPrimingFail = false
    lateinit var baseActivityViewModel: BaseActivityViewModel
    private var bleManager: BleManager? = null
    private var dialog: BaseDialog? = null
    var primingStartDialog: PrimingStartDialog? = null
    /**
     * Only a posted true starts validateCartridgeStateAndProceed, and only while the executor
     * reports a connected device; false is ignored.
     */
    private val validateCartridgeStateAndProceedLiveData = MutableLiveData<Boolean>()
    private var imageUri: Uri? = null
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

    val dialogToOpenLiveData = MutableLiveData<BaseDialog>()
    private val deviceOptionDialogLiveData = MutableLiveData<BaseDialog>()
    private val issueWithConnectionDialogLiveData = MutableLiveData<BaseDialog>()
    private val privacyPolicyDialogLiveData = MutableLiveData<BaseDialog>()

    /**
     * Reacts only to a change to STATE_OFF, which shows the not-connected dialog; turning on, and
     * the transitional states, are ignored.
     */
    private val bluetoothStateChangeReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED &&
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF
                ) {
                    showPersoNotConnectedDialog()
                }
            }
        }
    }

    /**
     * When null, showFragment does nothing, which suits activities that host no fragment
     * container.
     */
    protected abstract val fragmentContainerId: Int?

    protected abstract val activitySupportsAutomaticConnection: Boolean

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
                        createEvent(false, name = "bottomLidOpen", isJourneyStart = true)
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
                            createEvent(false, name = "bottomLidClosed", isJourneyStart = true)
                            runOnUiThread {
                                lidOpenDialog.updateUI(getString(R.string.Alert_Cartridge_Chamber_title, getString(R.string.Closed_text)))
                                // Keep the "closed" state visible for a moment before dismissing
                                Do.after(4000) {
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
        // The dialog is shown only when hasActivityResumed returns true and it is not already
        // visible. CLOSED is a no-op here because the dialog's own close callback is what posts
        // it.
        baseActivityViewModel.cartridgeMismatchDialogState.observe(this) { pair ->
            if (hasActivityResumed()) {
                pair?.let {
                    when (it.first) {
                        DialogState.OPEN -> {
                            if (!cartridgeMismatchDialog.isVisible) {
                                cartridgeMismatchDialog.show(supportFragmentManager, "CARTRIDGE MISMATCH")
                            }
                        }
                        DialogState.CLOSED -> {}
                    }
                }
            }
        }
        // Both handlers are registered on the shared executor from onCreate, whether or not
        // automatic connection is enabled.
        commandExecutor.setOnDeviceNotFoundAndRetrying {
            showPersoNotConnectedDialog()
        }
        commandExecutor.setOnDeviceNotReady {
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

}
