/*
 * Shows the list of remembered devices and lets the user forget, connect or disconnect each one,
 * keeping a loader up while device commands are pending. The view model's known-devices LiveData
 * feeds setKnownDeviceList, which gives the adapter the list plus the connected device. The
 * adapter's row actions call back into forgetDevice, connectDevice and disconnectDevice, which
 * drive CommandExecutor and AppLevelData. Results come back through BaseFragment overrides such as
 * deviceReady, deviceConnectionStatusChanged and deviceConnectionFail. loaderCount pairs each
 * addLoader with popLoader so the loader hides only when every started operation has reported
 * back, and the host Context, through Callback, handles navigation, permission requests and
 * scanning resets.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.KnownDevicesAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.viewmodels.DeviceManagerAdvancedSettingsViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DeviceManagerAdvancedSettingsFragment : BaseFragment() {

    private lateinit var deviceManagerAdvancedSettingsViewModel: DeviceManagerAdvancedSettingsViewModel
    /**
     * Built when the fragment is constructed, with an empty list and null, so it exists before any
     * data arrives. The three method references route row actions back into this fragment.
     */
    private val knownDevicesAdapter = KnownDevicesAdapter(emptyList(), null, ::forgetDevice, ::connectDevice, ::disconnectDevice)

    /**
     * Set in onAttach only when the host implements Callback. Otherwise every callback?. call
     * below does nothing.
     */
    private var callback: Callback? = null

    /**
     * Set only when the forget command returns 0. It changes how the next list emission and the
     * next disconnect event are handled, and is cleared by the observer's delayed refresh.
     */
    internal var isForgetDeviceCalled = false
    /**
     * Number of pending operations holding the loader on screen; popLoader never lets it drop
     * below zero.
     */
    private var loaderCount = 0
    /**
     * Lazy because requireContext throws before attach; the first use happens once the observer or
     * onStart runs.
     */
    private val commandExecutor: CommandExecutor by lazy {
        CommandExecutor.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceManagerAdvancedSettingsViewModel =
            ViewModelProvider(this).get(DeviceManagerAdvancedSettingsViewModel::class.java)
        // The observer is bound to the fragment's lifecycle rather than the view's, so emissions
        // can arrive without a view; the adapter is a field and still receives them.
        deviceManagerAdvancedSettingsViewModel.knownDevicesLiveData.observe(this, Observer {
            // After a successful forget, this delayed block also pops the loader unit that
            // forgetDevice added.
            if (isForgetDeviceCalled) {
                // Give the device time to finish forgetting before refreshing the list
                Do.after(3000L) {
                    popLoader()
                    isForgetDeviceCalled = false
                    setKnownDeviceList(it)
                }
            } else
                setKnownDeviceList(it)
        })
        // Starts the fetch whose result arrives through the observer registered above.
        deviceManagerAdvancedSettingsViewModel.fetchDevices()
    }


    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, but scans only when the executor reports that
        // a scan is needed.
        if (commandExecutor.checkIfScanningNeeded()) {
            Log.e("CommandExecutor", "scanning started from DeviceManagerAdvancedSettings onStart")
            commandExecutor.scanForBeamDevice()
        }
    }

    override fun onStop() {
        super.onStop()
        // Scanning is left running while a connection attempt is in progress, so leaving the
        // screen does not cut that attempt short.
        if (!AppLevelData.isDeviceConnecting) {
            Log.e(
                "CommandExecutor",
                "calling scanning stopping from DeviceManagerAdvancedSettings onStop"
            )
            commandExecutor.stopScanning()
        }
    }

    override fun onDestroy() {
        // The host is told before super.onDestroy; callback is still set here because onDetach
        // runs after onDestroy.
        callback?.resetStopScanningOnHandShakeCall()
        super.onDestroy()

    }

    /**
     * A device becoming ready consumes one loader unit.
     */
    override fun deviceReady() {
        popLoader()
    }

    internal fun setKnownDeviceList(list: List<KnownDevice>) {
        // Reversed so the last stored entry shows first, e.g. [A, B, C] becomes [C, B, A]. An
        // empty list passes through unchanged.
        val list = if (list.isNotEmpty()) list.reversed() else list
        // The connected device is passed along so the adapter can tell its row apart from the
        // others.
        val currentDevice = commandExecutor.getBeamDeviceConnected()
        knownDevicesAdapter.setKnownDevicesList(list, currentDevice)
    }

    override fun onCreateView(
                                inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_device_manager_advanced_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter may already hold data here, because the observer can fire before the view
        // exists.
        view.findViewById<RecyclerView>(R.id.rv_known_devices).adapter = knownDevicesAdapter
        setupListeners()
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_known_devices)?.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is Callback)
                callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setupListeners(){
        with(requireView().findViewById<ImageView>(R.id.iv_back_nav)) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTime = System.currentTimeMillis()
                    // A tap within 600 ms of the last accepted tap is dropped. For example, a tap
                    // at 1000 is accepted, one at 1400 is dropped (400 < 600), and one at 1700 is
                    // accepted.
                    if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                        return
                    }
                    lastClickTime = currentTime
                    callback?.onDeviceManagerAdvancedSettingsBackNavClick()
                }
            })
        }
        with(requireView().findViewById<TextView>(R.id.tv_add_device)) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                        return
                    }
                    lastClickTime = currentTime
                    callback?.onDeviceManagerAdvancedSettingsAddDeviceClick()
                }
            })
        }
    }

    internal fun forgetDevice(device: KnownDevice) {
        // While a connection is in progress, forgetting is refused and the generic forget error is
        // shown instead.
        if (AppLevelData.isDeviceConnecting) {
            showDialogInCaseOfConnectingState()
        } else {
            val title = getString(R.string.Alert_ForgetDevice_title)
            val message = getString(R.string.Alert_ForgetDevice_message)
            val ctaPositive = getString(R.string.Alert_ForgetDevice_CTA_title)
            val ctaNegative = getString(R.string.Cancel_text)
            openDialog(
                GenericDialog.getInstance(
                    title, message, ctaPositive, ctaNegative,
                    {
                        closeDialog()
                        // The connected device is read when the user confirms, not when the dialog
                        // was opened.
                        val currentDevice = commandExecutor.getBeamDeviceConnected()
                        // With nothing connected, the record is removed locally and the current
                        // device is cleared, without sending any device command.
                        if (currentDevice == null) {
                            //No device connected
                            createEvent(
                                false,
                                "forgetPairing",
                                device.deviceId
                            ) //forgetDeviceId
                            deleteDeviceFromKnownAndCurrentDevice(device)
                        } else if (!hasFragmentRemoved()) {
                            val connectedDeviceId = currentDevice.deviceId
                            val forgetDeviceId = device.id
                            // The row's id is compared with the connected deviceId, and the forget
                            // command is sent only when the row is the connected device.
                            if (forgetDeviceId != null && connectedDeviceId == forgetDeviceId) {
                                addLoader()
                                //loader
                                val responseCheck = commandExecutor.forgetDevice(
                                    currentDevice.deviceId
                                )
                                // The return code chooses the branch: 0 means success, positive
                                // shows the generic forget error, and negative shows the
                                // not-connected error. On success the loader stays up until the
                                // observer's delayed refresh pops it.
                                if (responseCheck == 0) {
                                    //success
                                    isForgetDeviceCalled = true
                                    // The logged id is the connected device's id in hex form. The
                                    // disconnect that follows reaches
                                    // deviceConnectionStatusChanged, which deletes the record
                                    // because isForgetDeviceCalled is now true.
                                    createEvent(
                                        false,
                                        "forgetPairing",
                                        currentDevice.deviceId.toHexDeviceId()
                                    ) //forgetDeviceId
                                } else if (responseCheck > 0) {
                                    //failure
                                    popLoader()
                                    val errorTitle = getString(R.string.Error_text)
                                    val errorMessage =
                                        getString(R.string.Error_Device_forgetMessage)
                                    forgetDeviceErrorDialog(
                                        errorTitle,
                                        mutableListOf(errorMessage)
                                    )
                                } else if (responseCheck < 0) {
                                    //failure
                                    popLoader()
                                    val errorTitle =
                                        getString(R.string.Error_Device_notConnectedTitle)
                                    val errorMessage =
                                        getString(R.string.Error_Device_notConnectedMessage)
                                    forgetDeviceErrorDialog(
                                        errorTitle,
                                        mutableListOf(errorMessage)
                                    )
                                }
                            } else {
                                createEvent(
                                    false,
                                    "forgetPairing",
                                    device.deviceId
                                ) //forgetDeviceId
                                device.delete()
                            }
                        }
                    },
                    {
                        closeDialog()
                    }
                )
            )
        }
    }

    /**
     * Takes a nullable device so the result of KnownDevice.getKnownDevice can be passed straight
     * in. A null skips the delete but still clears CurrentDevice.
     */
    private fun deleteDeviceFromKnownAndCurrentDevice(device: KnownDevice?) {
        device?.delete()
        CurrentDevice.clear()
    }

    /**
     * The dialog closes itself through closeDialog when its close button is pressed.
     */
    private fun forgetDeviceErrorDialog(titleMessage: String, messsageMessages: List<String>) {
        openDialog(
            ErrorDialog.getInstance(
                titleMessage,
                errorBag = messsageMessages,
                callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                })
        )
    }

    /**
     * While another connection is in flight, this only records the manual intent and adds a loader
     * unit, which a later outcome callback such as deviceReady or deviceConnectionFail pops.
     */
    internal fun connectDevice(device: KnownDevice) {
        if (AppLevelData.isDeviceConnecting) {
            Log.e("CommandExecutor", "Device is in connecting state, cannot call another call for connection.")
            AppLevelData.manualConnectClicked = true
            addLoader()
            return
        }
        // A row without an id does nothing.
        val connectDeviceId = device.id
        if (connectDeviceId != null) {
            // An unavailable device gets the same not-available dialog that the executor's
            // callback shows.
            if (commandExecutor.checkIsDeviceAvailableToConnect(connectDeviceId)) {
                val currentDevice = commandExecutor.getBeamDeviceConnected()
                if (currentDevice == null) {
                    Log.e("CommandExecutor", "connectDevice clicked when no device connected")
                    // When permissions are missing, the manual-connect flag is set and the host is
                    // asked for permissions; no loader unit is added on this path.
                    if (!isAllBluetoothPermissionsGranted) {
                        AppLevelData.manualConnectClicked = true
                        //Ask for permission
                        callback?.askForBluetoothPermissions(true)
                    } else if (commandExecutor.checkIsDeviceAvailableToConnect(connectDeviceId)) {
                        addLoader()
                        AppLevelData.manualConnectClicked = true
                        commandExecutor.disconnectThenConnectTo(connectDeviceId)
                    }

                } else {
                    // With a device already connected, the user must confirm before the connection
                    // is switched.
                    showConnectDeviceDialog(currentDevice.deviceId, device.id)
                }
            } else deviceNotAvailableInPairingMode(connectDeviceId)
        }
    }

    /**
     * Reuses the forget-error strings for the refusal shown while a device is connecting.
     */
    private fun showDialogInCaseOfConnectingState(){
        val errorTitle = getString(R.string.Error_text)
        val errorMessage =
            getString(R.string.Error_Device_forgetMessage)
        forgetDeviceErrorDialog(
            errorTitle,
            mutableListOf(errorMessage)
        )
    }

    internal fun disconnectDevice(device: KnownDevice) {
        // Holds the row device's id, not the connected device.
        val currentDevice = device.id
        if(!hasFragmentRemoved() && context != null) {
            if (currentDevice != null) {
                Log.e("CommandExecutor", "disconnectDevice is clicked")
                addLoader()
                // Steps run in order: the found date is updated, the record is marked as manually
                // disconnected, then the executor disconnects. The outcome arrives in
                // deviceConnectionStatusChanged with isConnected false, which pops this loader
                // unit.
                commandExecutor.updateDeviceFoundDate(currentDevice)
                device.manualDisconnect()
                commandExecutor.disconnectCurrentDevice(currentDevice, true)
            }
        }

    }

    /**
     * currentDeviceId appears in hex in the warning message; a null deviceId makes the Proceed
     * action only close the dialog.
     */
    private fun showConnectDeviceDialog(currentDeviceId: Int, deviceId: Int?){
        val title = getString(R.string.Warning_text)
        val message = getString(
            R.string.Alert_Disconnect_message,
            currentDeviceId.toHexDeviceId()
        )
        val ctaPositive = getString(R.string.Proceed_text)
        val ctaNegative = getString(R.string.Cancel_text)
        openDialog(
            GenericDialog.getInstance(
                title, message, ctaPositive, ctaNegative,
                {
                    closeDialog()
                    deviceId?.let { connectDeviceId ->
                        Log.e("CommandExecutor", "connectDevice clicked when a device connected")

                        if (commandExecutor.checkIsDeviceAvailableToConnect(connectDeviceId)) {
                            // Adds two units, taking loaderCount from 0 to 2. The loader stays up
                            // after the first popLoader (2 to 1) and hides after the second (1 to
                            // 0).
                            addLoader(2)
                            val device = KnownDevice.getKnownDevice(connectDeviceId)
                            // The stored record is marked for manual connect before the executor
                            // is asked to switch.
                            device?.markAsEnableForManualConnect()
                            AppLevelData.manualConnectClicked = true
                            commandExecutor.disconnectThenConnectTo(connectDeviceId, true)
                        } else deviceNotAvailableInPairingMode(connectDeviceId)
                    }
                },
                {
                    closeDialog()
                }
            )
        )
    }

    override fun onBackPressed(): Boolean {
        // Back is ignored while the loader shows, and also when isLoaderVisible returns null.
        // Returning true always marks the press as handled.
        if (isLoaderVisible() == false) {
            callback?.onDeviceManagerAdvancedSettingsBackNavClick()
        }
        return true
    }

    override fun deviceConnectionStatusChanged(deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean) {
        Log.e("CommandExecutor", " deviceConnectionStatusChanged in DeviceManagerAdvancedSettingFragment isConnected -> $isConnected  isFromOnViewCreated -> $isFromOnViewCreated")
        // Status reports raised while the view is being created are ignored entirely.
        if(isFromOnViewCreated)
            return

        if (isConnected) {
            // On connect, scanning stops unless the executor still needs it.
            if (!commandExecutor.checkIfScanningNeeded())
                commandExecutor.stopScanning()
        } else {
            // During a forget, a disconnect deletes the record and clears CurrentDevice; the
            // pending loader unit is left for the observer's delayed refresh to pop.
            if (isForgetDeviceCalled) {
                deleteDeviceFromKnownAndCurrentDevice(KnownDevice.getKnownDevice(deviceId))
            } else {
                popLoader()
                // -1 is passed when the event carries no device id.
                callback?.onConnectionDisconnectionCheck(deviceId ?: -1)
            }
        }
    }

    override fun deviceNotAvailableInPairingMode(deviceId: Int?) {
        popLoader()
        // A null id puts an empty name into the message.
        val deviceName = deviceId?.toHexDeviceId() ?: ""
        val title = getString(R.string.Device_Not_Available_To_Connect_text, deviceName)
        val okCta = getString(R.string.OK_text)
        showErrorDialog(message = title, ctaTitle = okCta)
    }

    override fun deviceConnectionFail(deviceId: Int?) {
        popLoader()
        val deviceName = deviceId?.toHexDeviceId() ?: ""
        val title = getString(R.string.Onboarding_Device_Connection_failure_text, deviceName)
        val okCta = getString(R.string.OK_text)
        showErrorDialog(message = title, ctaTitle = okCta)
    }

    /**
     * Defaults to one unit. showLoader is called on every add, even if the loader is already
     * showing.
     */
    fun addLoader(increasedBy: Int = 1) {
        loaderCount += increasedBy
        showLoader()
    }

    internal fun popLoader() {
        // The count stops at zero, and hideLoader runs only once it reaches zero, e.g. 2 becomes 1
        // with the loader kept, then 0 with it hidden. Calls made at zero still call hideLoader.
        if (loaderCount > 0)
            loaderCount--
        if (loaderCount == 0)
            hideLoader()
    }

    /**
     * Implemented by the host Context and picked up in onAttach; every call goes through the
     * nullable callback field.
     */
    interface Callback {
        fun onDeviceManagerAdvancedSettingsBackNavClick()
        fun onDeviceManagerAdvancedSettingsAddDeviceClick()
        fun onConnectionDisconnectionCheck(deviceId: Int)
        fun resetStopScanningOnHandShakeCall()
        fun askForBluetoothPermissions(isFromAdvancedSettings: Boolean)
    }
}
