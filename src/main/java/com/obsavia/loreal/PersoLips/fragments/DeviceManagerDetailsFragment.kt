/*
 * Shows the state of the user's paired device (name, connection, battery, cartridges, travel mode)
 * and runs a five-step guided tour of the device manager. Device and battery data come from
 * DeviceManagerDetailsViewModel LiveData, and each update rebuilds the screen through setupUI.
 * Taps are debounced and handed to the host activity through Callback, except the travel mode
 * item, which sends a command through CommandExecutor. The tour starts from onStart or from a
 * connection event when the shared isAppTourDeviceManagerDone flag is still false. From then on
 * the viewModel's selectedSlide drives which slide, arrow and highlight are visible, and
 * isTourInProgress stops a second tour from opening.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomBatteryIndicator
import com.obsavia.loreal.PersoLips.customViews.CustomDeviceManagerItemView
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet
import com.obsavia.loreal.PersoLips.dialogs.DeviceManagerTourDialog
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.isAppTourDeviceManagerDone
import com.obsavia.loreal.PersoLips.utils.setAppTourDeviceManagerDone
import com.obsavia.loreal.PersoLips.viewmodels.DeviceManagerDetailsViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DeviceManagerDetailsFragment : BaseFragment() {

    /**
     * Implemented by the host activity and picked up in onAttach; every navigation tap on this
     * screen is routed through it instead of being handled here.
     */
    interface Callback : PersoDeviceConnection {
        fun onShowAdvancedSettingsScreen()
        fun onDeviceManagerDetailsCartridgeManagerClick()
        fun onDeviceManagerDetailsHelpAndSupportClick()
        fun onDeviceManagerDetailsDispenseVolumeClick()
        fun onDeviceManagerDetailsCloseClick()
        fun onDeviceManagerDetailsAddDeviceClick()
        fun askForBluetoothPermissions(isFromAdvancedSettings: Boolean)
    }

    /**
     * Null when the host does not implement Callback or after onDetach, in which case every
     * callback?. call in this class does nothing.
     */
    private var callback: Callback? = null

    /**
     * Tour steps in display order; the slide observer maps SLIDE_01..SLIDE_05 to setupSlide(1..5).
     */
    enum class Slides { SLIDE_01, SLIDE_02, SLIDE_03, SLIDE_04, SLIDE_05 }

    /**
     * Created in onCreate, so it is available before the view exists and survives view recreation.
     */
    private lateinit var viewModel: DeviceManagerDetailsViewModel
    /**
     * Obtained once in onCreate; setBeamDeviceTravelModeChange fetches its own instance through
     * the same getInstance call.
     */
    private lateinit var commandExecutor: CommandExecutor

    /**
     * True while the exit-tour confirmation replaces the current slide; the previous and next
     * buttons check it to decide between leaving the confirmation and moving through slides.
     */
    private var isCloseSlideActive = false
    /**
     * Set by startTour and cleared by setTourFinished, so onStart and
     * deviceConnectionStatusChanged do not open the tour dialog twice.
     */
    private var isTourInProgress = false

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle; no arguments are read anywhere in
         * this class.
         */
        fun newInstance() =
            DeviceManagerDetailsFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DeviceManagerDetailsViewModel::class.java)
        commandExecutor = CommandExecutor.getInstance(requireContext())
        // Observed with the fragment as lifecycle owner, not viewLifecycleOwner, so an update can
        // arrive while no view exists; every view lookup below goes through this.view?. and does
        // nothing in that case.
        viewModel.currentDeviceLiveData.observe(this, Observer {
            setupUI(it)
            this.view?.findViewById<CustomBatteryIndicator>(R.id.cv_battery)?.changeState(it)
        })
        // Null emissions are skipped; a non-null wrapper with a null batteryLevel still reaches
        // setupBatteryLevel, which falls back to the stored device battery.
        viewModel.batteryLevelLiveData.observe(this, Observer {
            it?.let { level -> setupBatteryLevel(level.batteryLevel) }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_device_manager_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners must be attached here and not in onCreate, because setupListeners finds its
        // views through this.view, which is only set once onCreateView has returned.
        setupListeners()
        // Both fetches are expected to publish to the LiveData observed in onCreate, which is what
        // first fills the screen.
        viewModel.fetchCurrentDevice()
        viewModel.fetchBatteryLevel()
        // Tied to viewLifecycleOwner so slide changes stop reaching a destroyed view. Once the
        // tour is marked done, posted slides are ignored entirely.
        viewModel.selectedSlide.observe(viewLifecycleOwner, Observer {
            if (it != null && !isAppTourDeviceManagerDone()) {
                when (it) {
                    Slides.SLIDE_01 -> setupSlide(1)
                    Slides.SLIDE_02 -> setupSlide(2)
                    Slides.SLIDE_03 -> setupSlide(3)
                    Slides.SLIDE_04 -> setupSlide(4)
                    Slides.SLIDE_05 -> setupSlide(5)
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Picks one of three layouts. With no known device at all it shows the pair prompt. With a
     * known device but no current device it shows the connect prompt. Otherwise it fills in name,
     * icon, cartridges, connection and travel mode from currentDevice.
     */
    private fun setupUI(currentDevice: CurrentDevice?) {
        if (KnownDevice.hasKnownDevice()) {
            // Runs before the null check on currentDevice; if currentDevice turns out to be null,
            // setupNoConnectedDevice then hides the name, connection and battery views again.
            setupConnectedDevicesAvailable()
            this.view?.findViewById<TextView>(R.id.tv_advanced_settings)?.show()
            currentDevice?.let {
                this.view?.findViewById<CustomDeviceManagerItemView>(R.id.cartridge_manager)
                    ?.setEnable(true)
                // The icon is inactive whenever the device is disconnected or in travel mode.
                // Example: connected with travelMode true still shows device_inactive.
                if (!currentDevice.isConnected || currentDevice.travelMode) {
                    showInactiveDeviceIcon()
                } else {
                    showActiveDeviceIcon()
                }

                val userName = UserInformation.getUserInformation()?.firstName ?: ""
                // Guests, and users whose stored first name is missing or blank, get the generic
                // device label; everyone else gets the label formatted with their first name.
                this.view?.findViewById<TextView>(R.id.tv_device_name)?.text = if (getAppMode() == AppMode.GUEST || userName.isBlank())
                    getString(R.string.Your_Device_Text)
                else
                    getString(R.string.Onboarding_Device_Name_WithUser_text, userName)

                this.view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.horizontal_cartridge_set)?.setupUI(
                    it
                )
                this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text =
                    context?.getCartridgeSetText(
                        it
                    ) ?: ""
                // An invalid set is detected by comparing the text just produced by
                // getCartridgeSetText with the invalid-set string, so the icon follows whatever
                // that extension returns.
                if (this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text == requireContext().getString(R.string.Invalid_Cartridge_Set_text)) {
                    this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                        ?.setCompoundDrawablePadding(6.dp)
                    this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_invalid_cartridge
                            ),
                            null,
                            null,
                            null
                        )
                } else {
                    // The else branch clears the icon and padding explicitly because the same
                    // TextView is reused across updates and may still carry the invalid-set icon
                    // from an earlier one.
                    this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                        ?.setCompoundDrawablePadding(0.dp)
                    this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                }
                // This must run before the travel mode branch: enableTravelMode overwrites the
                // connection text and pointer that these calls set. Example: connected with travel
                // mode on ends with the combined connected and travel mode text and the
                // travel-mode pointer.
                if (it.isConnected) {
                    enableConnectMode()
                } else {
                    enableDisconnectMode()
                }
                if (it.travelMode) {
                    enableTravelMode(it.isConnected)
                } else {
                    disableTravelMode()
                }
                // Travel mode can only be toggled while connected, whatever the travel mode state.
                this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
                    ?.setEnable(it.isConnected)
            } ?: run {
                setupNoConnectedDevice()
            }
        } else {
            setupNoPairedDevice()
        }
    }

    /**
     * Glide loads the drawable into the view, so the icon can be switched from LiveData callbacks
     * without building bitmaps by hand.
     */
    private fun showActiveDeviceIcon() {
        this.view?.findViewById<AppCompatImageView>(R.id.iv_device)?.let {
            Glide.with(it.context).load(R.drawable.device_active).into(it)
        }
    }

    private fun showInactiveDeviceIcon() {
        this.view?.findViewById<AppCompatImageView>(R.id.iv_device)?.let {
            Glide.with(it.context).load(R.drawable.device_inactive).into(it)
        }
    }

    /**
     * Every listener below ignores a tap that comes less than 600 ms after the last accepted tap.
     * Example: taps at 1000 ms and 1400 ms differ by 400, so the second is dropped. Because
     * lastClickTime is one shared property, a tap on one control also blocks a quick tap on any
     * other.
     */
    private fun setupListeners() {
        this.view?.findViewById<TextView>(R.id.tv_advanced_settings)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            callback?.onShowAdvancedSettingsScreen()
        }
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.help_and_support)
            ?.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentClickTime
                callback?.onDeviceManagerDetailsHelpAndSupportClick()
            }
        // The loader shown here is hidden right away when no command is sent. After a command is
        // sent it stays up until the next device update reaches setupUI, whose enableTravelMode or
        // disableTravelMode call hideLoader.
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            showLoader()
            // A missing current device and a disconnected one both lead to the not-connected
            // dialog.
            CurrentDevice.getCurrentDevice()?.let {
                if (it.isConnected) {
                    setBeamDeviceTravelModeChange()
                } else {
                    callback?.showPersoNotConnectedDialog()
                    hideLoader()
                }
            } ?: run {
                callback?.showPersoNotConnectedDialog()
                hideLoader()
            }
        }
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.cartridge_manager)
            ?.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentClickTime
                callback?.onDeviceManagerDetailsCartridgeManagerClick()
            }
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.dispense_settings)
            ?.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentClickTime
                callback?.onDeviceManagerDetailsDispenseVolumeClick()
            }
        // The same button reads Connect when a device is known but not current, and then opens
        // advanced settings; with no known device it starts the add-device flow.
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            if (KnownDevice.hasKnownDevice()) {
                callback?.onShowAdvancedSettingsScreen()
            } else
                callback?.onDeviceManagerDetailsAddDeviceClick()
        }
        this.view?.findViewById<ImageButton>(R.id.ib_close)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            callback?.onDeviceManagerDetailsCloseClick()
        }
    }

    /**
     * Starts the tour the first time a connection is reported while the tour is neither done nor
     * running. Disconnects, calls flagged isFromOnViewCreated, and calls made while no current
     * device is stored are ignored.
     */
    override fun deviceConnectionStatusChanged(
        deviceId: Int?,
        isConnected: Boolean,
        isFromOnViewCreated: Boolean
    ) {
        if (isFromOnViewCreated) return
        if (CurrentDevice.getCurrentDevice() == null) return
        if (isConnected) {
            if (isAppTourDeviceManagerDone().not() && isTourInProgress.not()) {
                startTour()
            }
        }
    }

    /**
     * Replaces the plain connection status with the connection text joined to the travel mode text
     * by the dash format string. It then flips the travel item into its disable state, so the next
     * tap asks to leave travel mode.
     */
    private fun enableTravelMode(isDeviceConnected: Boolean) {
        this.view?.findViewById<ConstraintLayout>(R.id.cl_travel_mode)?.show()
        val deviceConnectivityText = if (isDeviceConnected) {
            getString(R.string.Device_Connected_text)
        } else {
            getString(R.string.Device_Disconnected_text)
        }
        this.view?.findViewById<TextView>(R.id.device_connection_text)?.text =
            getString(
                R.string.add_two_string_with_dash,
                deviceConnectivityText,
                getString(R.string.Device_In_Travel_Mode_text)
            )
        // The pointer shows the travel-mode drawable only while connected; a disconnected device
        // in travel mode shows the disconnected pointer.
        val pointerColor = if (isDeviceConnected) {
            R.drawable.circular_background_connection_in_travel_mode
        } else {
            R.drawable.circular_background_disconnection_active
        }
        this.view?.findViewById<View>(R.id.device_connection_pointer)
            ?.setBackgroundResource(pointerColor)
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.setIcon(R.drawable.ic_travel_mode_disable)
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.setTitle(getString(R.string.Device_TravelMode_Disable_text))
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.setEnable(isDeviceConnected)
        hideLoader()
    }

    /**
     * Puts the travel item back to its enable title; setBeamDeviceTravelModeChange reads that
     * title to decide the next command.
     */
    private fun disableTravelMode() {
        this.view?.findViewById<ConstraintLayout>(R.id.cl_travel_mode)?.hide(true)
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.setIcon(R.drawable.ic_travel_mode_enable)
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.setTitle(getString(R.string.Device_TravelMode_Enable_text))
        hideLoader()
    }

    private fun enableDisconnectMode() {
        this.view?.findViewById<TextView>(R.id.device_connection_text)
            ?.text = getString(R.string.Device_Disconnected_text)
        this.view?.findViewById<View>(R.id.device_connection_pointer)
            ?.setBackgroundResource(R.drawable.circular_background_disconnection_active)
    }

    private fun enableConnectMode() {
        this.view?.findViewById<TextView>(R.id.device_connection_text)
            ?.text = getString(R.string.Device_Connected_text)
        this.view?.findViewById<View>(R.id.device_connection_pointer)
            ?.setBackgroundResource(R.drawable.circular_background_connection_active)
    }

    /**
     * Pairing state: the device icon and advanced settings link are hidden, and the add button
     * gets the add-device text with a bordered black-on-white style.
     */
    private fun setupNoPairedDevice() {
        hideViewOnNoDeviceConnection()
        this.view?.findViewById<AppCompatImageView>(R.id.iv_device)?.hide(true)
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.text =
            getString(R.string.Add_A_Device_text)
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rectangle_black_border)
        this.view?.findViewById<TextView>(R.id.tv_add_device)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        this.view?.findViewById<TextView>(R.id.tv_advanced_settings)?.hide(true)
    }

    /**
     * Known device without a current device: the icon stays as the inactive image from
     * hideViewOnNoDeviceConnection, and the add button becomes a filled black Connect button with
     * white text.
     */
    private fun setupNoConnectedDevice() {
        hideViewOnNoDeviceConnection()
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.text =
            getString(R.string.Connect_text)
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.background_rectangle_black)
        this.view?.findViewById<TextView>(R.id.tv_add_device)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * Shared reset for both no-device layouts: actions are disabled, cartridges hidden, the
     * cartridge label becomes the generic text, and the status views are hidden so only the add or
     * connect button remains.
     */
    private fun hideViewOnNoDeviceConnection() {
        showInactiveDeviceIcon()
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)?.setEnable(false)
        this.view?.findViewById<CustomDeviceManagerItemView>(R.id.cartridge_manager)?.setEnable(false)
        this.view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.horizontal_cartridge_set)?.hideAllCartridges()
        this.view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text =
            getString(R.string.Cartridges_text)
        this.view?.findViewById<TextView>(R.id.tv_device_name)?.hide(true)
        this.view?.findViewById<View>(R.id.cv_connection)?.hide(true)
        this.view?.findViewById<CustomBatteryIndicator>(R.id.cv_battery)?.hide(true)
        this.view?.findViewById<ConstraintLayout>(R.id.cl_travel_mode)?.hide(true)
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.show()
    }

    /**
     * Restores the views hidden by hideViewOnNoDeviceConnection and hides the add button; setupUI
     * may undo this straight away if no current device exists.
     */
    private fun setupConnectedDevicesAvailable() {
        this.view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.horizontal_cartridge_set)
            ?.showAllCartridges()
        this.view?.findViewById<TextView>(R.id.tv_device_name)?.show()
        this.view?.findViewById<View>(R.id.cv_connection)?.show()
        this.view?.findViewById<CustomBatteryIndicator>(R.id.cv_battery)?.show()
        this.view?.findViewById<AppCompatImageView>(R.id.iv_device)?.show()
        this.view?.findViewById<TextView>(R.id.tv_add_device)?.hide(true)
    }

    /**
     * Prefers the freshly fetched level and falls back to the battery stored on CurrentDevice.
     * When both are null the indicator keeps its previous value.
     */
    private fun setupBatteryLevel(batteryPercentage: Int?) {
        val batteryLevel = batteryPercentage
            ?: CurrentDevice.getCurrentDevice()?.battery
        batteryLevel?.let {
            this.view?.findViewById<CustomBatteryIndicator>(R.id.cv_battery)?.updateBatteryLevel(it)
        }
    }

    /**
     * The requested state comes from the item's title, not from the device. Example: when the
     * title is the enable text (travel mode off), true is sent to turn travel mode on; any other
     * title sends false.
     */
    private fun setBeamDeviceTravelModeChange() {
        val enableTravelMode = this.view?.findViewById<CustomDeviceManagerItemView>(R.id.travel_mode)
            ?.getTitle() == getString(R.string.Device_TravelMode_Enable_text)
        val commandExecutor: CommandExecutor = CommandExecutor.getInstance(requireContext())
        commandExecutor.executeSetTravelModeCommand(enableTravelMode)
    }

    /**
     * The flag is set before the dialog is shown so a repeated onStart or connection event cannot
     * open a second dialog. The dialog receives setTourFinished and setUpTourView as its two
     * actions and is shown on the activity's fragment manager.
     */
    private fun startTour() {
        isTourInProgress = true
        DeviceManagerTourDialog.getInstance(
            { setTourFinished() },
            { setUpTourView() }).show(
            requireActivity().supportFragmentManager,
            "DEVICE MANAGER TOUR"
        )
    }

    /**
     * Shows the tour overlay and starts at slide one. postValue delivers on the main thread later,
     * so setupSlide runs after this method returns.
     */
    private fun setUpTourView() {
        this.view?.findViewById<ConstraintLayout>(R.id.cl_device_manager_tour)?.show()
        viewModel.selectedSlide.postValue(Slides.SLIDE_01)
        setupTourListeners()
    }

    /**
     * Only attached once the tour view is set up, and they share the 600 ms debounce. While the
     * exit confirmation is showing, previous returns to the slide and next ends the tour.
     */
    private fun setupTourListeners() {
        this.view?.findViewById<TextView>(R.id.tv_previous)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            if (!isCloseSlideActive) {
                previousTabManagement()
            } else {
                hideCloseSlide()
            }
        }
        this.view?.findViewById<TextView>(R.id.tv_next)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            if (!isCloseSlideActive) {
                nextTabManagement()
            } else {
                // Resets the highlights through clearAllIcons before the overlay is hidden;
                // showIcon(4) also hides the travel mode shade and shows its arrow.
                showIcon(4)
                setTourFinished()
            }
        }
        this.view?.findViewById<ImageButton>(R.id.iv_close)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentClickTime
            showCloseSlide()
        }
    }

    /**
     * Undoes showCloseSlide. Posting the current slide again makes the observer rerun setupSlide,
     * which restores the title and content and, for slides 4 and 5, sets the next label once more
     * after the one set here.
     */
    private fun hideCloseSlide() {
        this.view?.findViewById<ImageButton>(R.id.iv_close)?.show()
        this.view?.findViewById<TextView>(R.id.tv_previous)?.text = getString(R.string.Previous_text)
        this.view?.findViewById<TextView>(R.id.tv_next)?.text =
            if (viewModel.selectedSlide.value == Slides.SLIDE_04) getString(
                R.string.Finish_text
            ) else getString(R.string.Next_text)
        viewModel.selectedSlide.postValue(viewModel.selectedSlide.value)
        isCloseSlideActive = false
    }

    /**
     * Moves one slide forward; on the last slide it ends the tour instead. A null slide does
     * nothing.
     */
    private fun nextTabManagement() {
        when (viewModel.selectedSlide.value) {
            Slides.SLIDE_01 -> viewModel.selectedSlide.postValue(Slides.SLIDE_02)
            Slides.SLIDE_02 -> viewModel.selectedSlide.postValue(Slides.SLIDE_03)
            Slides.SLIDE_03 -> viewModel.selectedSlide.postValue(Slides.SLIDE_04)
            Slides.SLIDE_04 -> viewModel.selectedSlide.postValue(Slides.SLIDE_05)
            Slides.SLIDE_05 -> setTourFinished()
            else -> {
            }
        }
    }

    /**
     * Setting the shared flag stops onStart, deviceConnectionStatusChanged and the slide observer
     * from starting or driving the tour again.
     */
    private fun setTourFinished() {
        setAppTourDeviceManagerDone(true)
        this.view?.findViewById<ConstraintLayout>(R.id.cl_device_manager_tour)?.hide()
        isTourInProgress = false
    }

    /**
     * Moves one slide back; on slide one or with no slide selected nothing happens, which matches
     * the grey previous button that setupSlide(1) shows.
     */
    private fun previousTabManagement() {
        when (viewModel.selectedSlide.value) {
            Slides.SLIDE_02 -> viewModel.selectedSlide.postValue(Slides.SLIDE_01)
            Slides.SLIDE_03 -> viewModel.selectedSlide.postValue(Slides.SLIDE_02)
            Slides.SLIDE_04 -> viewModel.selectedSlide.postValue(Slides.SLIDE_03)
            Slides.SLIDE_05 -> viewModel.selectedSlide.postValue(Slides.SLIDE_04)
            else -> {
            }
        }
    }

    /**
     * Fills the tour card for one step. The title is formatted with the step number and the total
     * of five, for example 3 and 5 on the third slide. Slides that leave the previous color or
     * next label unset keep whatever an earlier slide set.
     */
    private fun setupSlide(slide: Int) {
        this.view?.findViewById<TextView>(R.id.tv_content)?.show()
        showIcon(slide)
        when (slide) {
            1 -> {
                this.view?.findViewById<TextView>(R.id.tv_title)
                    ?.text = getString(R.string.App_Tour_Title_text, 1, 5)
                this.view?.findViewById<TextView>(R.id.tv_content)
                    ?.text = getString(R.string.Device_Manager_Tour_Step1_text)
                this.view?.findViewById<TextView>(R.id.tv_previous)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_grey
                    )
                )
            }
            2 -> {
                this.view?.findViewById<TextView>(R.id.tv_title)
                    ?.text = getString(R.string.App_Tour_Title_text, 2, 5)
                this.view?.findViewById<TextView>(R.id.tv_content)
                    ?.text = getString(R.string.Device_Manager_Tour_Step2_text)
                val dispenseSettingsTitle = getString(R.string.Settings_DispenseSettings_text)
                this.view?.findViewById<TextView>(R.id.tv_previous)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
            3 -> {
                this.view?.findViewById<TextView>(R.id.tv_title)
                    ?.text = getString(R.string.App_Tour_Title_text, 3, 5)
                this.view?.findViewById<TextView>(R.id.tv_content)
                    ?.text = getString(R.string.Device_Manager_Tour_Step3_text)

            }
            4 -> {
                this.view?.findViewById<TextView>(R.id.tv_title)
                    ?.text = getString(R.string.App_Tour_Title_text, 4, 5)
                this.view?.findViewById<TextView>(R.id.tv_content)
                    ?.text = getString(R.string.Device_Manager_Tour_Step4_text)
                this.view?.findViewById<TextView>(R.id.tv_next)?.text = getString(R.string.Next_text)
            }
            5 -> {
                this.view?.findViewById<TextView>(R.id.tv_title)
                    ?.text = getString(R.string.App_Tour_Title_text, 5, 5)
                this.view?.findViewById<TextView>(R.id.tv_content)
                    ?.text = getString(R.string.Device_Manager_Tour_Step5_text)
                this.view?.findViewById<TextView>(R.id.tv_next)?.text =
                    getString(R.string.Finish_text)

            }
        }
    }

    /**
     * Resets every highlight through clearAllIcons, then reveals one target. Slide 1 raises the
     * device info block above the overlay; slides 2 to 5 hide the shade over dispense settings,
     * cartridge manager, travel mode and help and support in that order and show the matching
     * arrow.
     */
    private fun showIcon(position: Int) {
        clearAllIcons()
        when (position) {
            1 -> {
                // Elevation is converted from dp to pixels with the screen density. Example: at
                // density 2.0 this gives 6 px, against the 2 px that clearAllIcons restores.
                this.view?.findViewById<ConstraintLayout>(R.id.cl_device_info_for_tour)?.translationZ = 3*resources.displayMetrics.density
                this.view?.findViewById<ConstraintLayout>(R.id.cl_device_info_for_tour)?.setBackgroundColor(Color.WHITE)
                this.view?.findViewById<ImageView>(R.id.iv_down_01)?.show()
            }
            2 -> {
                this.view?.findViewById<View>(R.id.bg_tour_dispense_settings)?.hide()
                this.view?.findViewById<ImageView>(R.id.iv_down_02)?.show()
            }
            3 -> {
                this.view?.findViewById<View>(R.id.bg_tour_cartridge_manager)?.hide()
                this.view?.findViewById<ImageView>(R.id.iv_down_03)?.show()
            }
            4 -> {
                this.view?.findViewById<View>(R.id.bg_tour_travel_mode)?.hide()
                this.view?.findViewById<ImageView>(R.id.iv_down_04)?.show()
            }
            5 -> {
                this.view?.findViewById<View>(R.id.bg_tour_help_and_support)?.hide()
                this.view?.findViewById<ImageView>(R.id.iv_down_05)?.show()
            }
        }
    }

    /**
     * Swaps the card to the exit confirmation without changing selectedSlide, so hideCloseSlide
     * can return to the same step. The close button is hidden while the confirmation is up.
     */
    private fun showCloseSlide() {
        isCloseSlideActive = true
        this.view?.findViewById<TextView>(R.id.tv_title)?.text =
            getString(R.string.Exit_Feature_Tour_title)
        this.view?.findViewById<TextView>(R.id.tv_content)?.text =
            getString(R.string.Exit_Feature_Tour_message)
        this.view?.findViewById<TextView>(R.id.tv_previous)?.text =
            getString(R.string.Alert_Priming_CTA6_title)
        this.view?.findViewById<TextView>(R.id.tv_previous)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        this.view?.findViewById<TextView>(R.id.tv_next)?.text = getString(R.string.Exit_Tour_text)
        this.view?.findViewById<ImageButton>(R.id.iv_close)?.hide(true)
    }

    /**
     * Baseline for every slide: all arrows are hidden, every item shade is shown again, and the
     * device info block goes back to 1 dp elevation with no background.
     */
    private fun clearAllIcons() {
        this.view?.findViewById<ImageView>(R.id.iv_down_01)?.hide(true)
        this.view?.findViewById<ImageView>(R.id.iv_down_02)?.hide(true)
        this.view?.findViewById<ImageView>(R.id.iv_down_03)?.hide(true)
        this.view?.findViewById<ImageView>(R.id.iv_down_04)?.hide(true)
        this.view?.findViewById<ImageView>(R.id.iv_down_05)?.hide(true)
        this.view?.findViewById<View>(R.id.bg_tour_cartridge_manager)?.show()
        this.view?.findViewById<View>(R.id.bg_tour_dispense_settings)?.show()
        this.view?.findViewById<View>(R.id.bg_tour_help_and_support)?.show()
        this.view?.findViewById<View>(R.id.bg_tour_travel_mode)?.show()
        this.view?.findViewById<ConstraintLayout>(R.id.cl_device_info_for_tour)?.translationZ = resources.displayMetrics.density
        this.view?.findViewById<ConstraintLayout>(R.id.cl_device_info_for_tour)?.background = null
    }

    /**
     * Complements deviceConnectionStatusChanged, which ignores calls flagged isFromOnViewCreated.
     * Here the tour starts whenever the screen becomes visible with a connected device and the
     * tour is neither done nor running.
     */
    override fun onStart() {
        super.onStart()
        if (CurrentDevice.getCurrentDevice() != null && CurrentDevice.getCurrentDevice()?.isConnected == true) {
            if (isAppTourDeviceManagerDone().not() && isTourInProgress.not()) {
                startTour()
            }
        }
    }
}
